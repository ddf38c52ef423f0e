/*
 * Centered popup that shows an update message and sends every button press to one
 * DialogInterface.OnClickListener. The constructor stores the text and listener, and
 * initPopupContent sets the text and maps update_btn, not_hint_btn and cancle_btn to
 * BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE, passing the popup itself as the
 * DialogInterface.
 */
package com.ja.openchat.ui.update;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdateDialog extends CenterPopupView implements DialogInterface {

    private String contentStr;

    /**
     * Must not be null: each button click calls it without a check.
     */
    private DialogInterface.OnClickListener onClickListener;

    public UpdateDialog(Context context, String content, DialogInterface.OnClickListener onClickListener) {
        super(context);
        this.contentStr = content;
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initPopupContent() {
        // None of the button handlers dismisses the popup, so the listener decides what each press
        // does, closing included.
        super.initPopupContent();
        TextView contentView = findViewById(R.id.content);
        contentView.setText(contentStr);
        findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(UpdateDialog.this, BUTTON_POSITIVE);
            }
        });

        findViewById(R.id.not_hint_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(UpdateDialog.this, BUTTON_NEUTRAL);
            }
        });

        findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(UpdateDialog.this, BUTTON_NEGATIVE);
            }
        });

    }

    @Override
    public void cancel() {

    }
}
