// Stand-in for the MagicIndicator library: a row of title views sized by their weights, with the
// adapter's indicator drawn over them; scrolls sideways to keep the selected title at the pivot.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's navigator is a FrameLayout holding a HorizontalScrollView rather than a scroll
 * view itself, and has adjust mode and smooth scrolling, which this stub lacks.
 */
public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    private final FrameLayout content;
    private final LinearLayout titleBar;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;

    public CommonNavigator(Context context) {
        super(context);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleBar = new LinearLayout(context);
        content.addView(titleBar, new FrameLayout.LayoutParams(-1, -1));
        addView(content, new LayoutParams(-2, -1));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleBar.removeAllViews();
        titles.clear();
        if (indicator != null) content.removeView((View) indicator);
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.add(title);
            // The library applies title weights only in adjust mode; this stub always applies
            // them, on wrap-content widths.
            titleBar.addView(title, new LinearLayout.LayoutParams(-2, -1, adapter.getTitleWeight(context, i)));
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) content.addView((View) indicator, new FrameLayout.LayoutParams(-1, -1));
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        if (titles.isEmpty()) return;
        for (int i = 0; i < titles.size(); i++) {
            float f = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            ((IPagerTitleView) titles.get(i)).onSelectionFraction(f);
        }
        if (indicator != null) indicator.onPageScrolled(titles, position, offset);
        View a = titles.get(position), b = titles.get(Math.min(position + 1, titles.size() - 1));
        float center = (a.getLeft() + a.getRight()) / 2f * (1 - offset) + (b.getLeft() + b.getRight()) / 2f * offset;
        scrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0);
    }
}
