// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title in a CommonNavigator, told how much of it is selected as the pager moves.
 */
public interface IPagerTitleView {
    /**
     * @param fraction 1 when this title's page is shown, 0 when it is out of view, between while
     *                 the pager scrolls
     * @param fromLeft true when the selection enters this title from its left side
     */
    void onSelectionChanged(float fraction, boolean fromLeft);
}
