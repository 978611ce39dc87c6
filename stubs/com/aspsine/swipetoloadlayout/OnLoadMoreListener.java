// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves.
package com.aspsine.swipetoloadlayout;

/**
 * Told when loading more starts, from a pull past the footer or from setLoadingMore(true).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
