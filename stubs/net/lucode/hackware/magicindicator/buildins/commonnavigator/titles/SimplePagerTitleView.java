// Stand-in for the MagicIndicator library: a centred text title whose colour blends from the
// normal to the selected colour as it becomes selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private int normalColor, selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int color) { normalColor = color; }
    public void setSelectedColor(int color) { selectedColor = color; }

    @Override
    public void onSelectionFraction(float fraction) {
        // The library's version switches colour only on select or deselect; its colour-transition
        // subclass is what blends.
        setTextColor((Integer) ARGB.evaluate(fraction, normalColor, selectedColor));
    }
}
