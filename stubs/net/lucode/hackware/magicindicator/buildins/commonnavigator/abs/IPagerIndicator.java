// Stand-in for the MagicIndicator library: the mark (a View) drawn under the titles as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /**
     * The library's interface gets title positions through onPositionDataProvide and page events
     * without the title views.
     */
    void onPageScrolled(List<View> titles, int position, float offset);
}
