package com.ja.openchat.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** A tab title that grows to full size as it becomes selected and shrinks as it is left. */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectionFraction(float fraction) {
        super.onSelectionFraction(fraction);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * fraction;
        setScaleX(scale);
        setScaleY(scale);
    }
}
