// Stand-in for the MagicIndicator library: a tab title (a View) told how selected it is, 0..1.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * The library's interface has onSelected, onDeselected, onEnter and onLeave with indexes; this
     * stub has only this fraction.
     */
    void onSelectionFraction(float fraction);
}
