// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A mark drawn under the tab titles of a CommonNavigator (when a View), told where the pager is.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);
}
