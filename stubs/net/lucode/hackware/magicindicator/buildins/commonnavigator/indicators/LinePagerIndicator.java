// Stand-in for the MagicIndicator library: a rounded line under the current title that slides to
// the next one as the pager scrolls; MODE_EXACTLY gives it a fixed width, else it spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Only MODE_EXACTLY is told apart here; other modes span the title's bounds, whereas the
     * library's wrap-content mode spans its content.
     */
    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float roundRadius, yOffset;
    /**
     * Unlike the library, these cannot be set by callers.
     */
    private final float lineHeight, lineWidth;
    private Integer[] colors = {0xFF000000};
    private List<View> titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 20);
    }

    public void setMode(int mode) { this.mode = mode; }
    public void setStartInterpolator(Interpolator i) { startInterpolator = i; }
    public void setEndInterpolator(Interpolator i) { endInterpolator = i; }
    public void setRoundRadius(float r) { roundRadius = r; }
    public void setYOffset(float y) { yOffset = y; }
    public void setColors(Integer... colors) { this.colors = colors; }

    @Override
    public void onPageScrolled(List<View> titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    private float left(View v) {
        return mode == MODE_EXACTLY ? (v.getLeft() + v.getRight() - lineWidth) / 2 : v.getLeft();
    }

    private float right(View v) {
        return mode == MODE_EXACTLY ? (v.getLeft() + v.getRight() + lineWidth) / 2 : v.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) return;
        View a = titles.get(position), b = titles.get(Math.min(position + 1, titles.size() - 1));
        line.left = left(a) + (left(b) - left(a)) * startInterpolator.getInterpolation(offset);
        line.right = right(a) + (right(b) - right(a)) * endInterpolator.getInterpolation(offset);
        line.bottom = getHeight() - yOffset;
        line.top = line.bottom - lineHeight;
        // The library blends neighbouring colours as the offset grows; this stub switches colour
        // at whole pages.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
