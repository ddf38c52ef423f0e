// Stand-in for the MagicIndicator library: what a MagicIndicator shows (a View) and feeds pager events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);
}
