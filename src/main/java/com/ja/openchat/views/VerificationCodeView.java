package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of digit boxes over one hidden edit field; reports the code once every box is filled. */
public class VerificationCodeView extends FrameLayout {
    public static final int LENGTH = 6;

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }

    private final EditText edit;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.GRAY);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(6, 0, 6, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row);
        edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        edit.setCursorVisible(false);
        edit.setTextColor(Color.TRANSPARENT);
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.addTextChangedListener((AfterTextWatcher) s -> {
            for (int i = 0; i < LENGTH; i++) boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
            if (s.length() == LENGTH && listener != null) listener.onInputFinish(s.toString());
        });
        addView(edit);
    }

    public EditText getEdit() {
        return edit;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }
}
