// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves.
package com.aspsine.swipetoloadlayout;

/**
 * Marks the refresh header of a SwipeToLoadLayout; told when the refresh runs.
 */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
