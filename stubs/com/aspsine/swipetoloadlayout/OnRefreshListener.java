// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves.
package com.aspsine.swipetoloadlayout;

/**
 * Told when a refresh starts, from a pull past the header or from setRefreshing(true).
 */
public interface OnRefreshListener {
    void onRefresh();
}
