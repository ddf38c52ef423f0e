/*
 * Extends TopNavigationBar with a bell ImageView at the end, centred vertically. setTitleAlpha
 * fades the inherited titleView, for example as content scrolls, and setOnIconRightListener wires
 * the bell's click.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;

import com.ja.openchat.R;

/** The album's title bar: a title that can fade in, and a bell at the end opening the messages. */
public class AlbumTopBar extends TopNavigationBar {
    private final ImageView iconRight;

    public AlbumTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp converted to pixels for this screen's density, for example 72 at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        iconRight = new ImageView(context);
        iconRight.setImageResource(R.drawable.album_bell);
        LayoutParams lp = new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        // The end margin is half the icon size, 12dp, which keeps the bell off the edge.
        lp.setMarginEnd(size / 2);
        addView(iconRight, lp);
    }

    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    public void setOnIconRightListener(OnClickListener listener) {
        iconRight.setOnClickListener(listener);
    }
}
