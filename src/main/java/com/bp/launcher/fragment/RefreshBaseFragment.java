/*
 * Base for pull-to-refresh pages, tracking whether a refresh is running in an idle flag. The flag
 * is cleared when a refresh starts and set again on page open or through setIdle(true).
 * disableRefresh switches off the swipe layout when one is set, and RefreshCallback lets a host
 * receive refresh and load-more requests.
 */
package com.bp.launcher.fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.common.act.BaseFragment;

public class RefreshBaseFragment extends BaseFragment implements OnRefreshListener {
    public boolean hasLoaded = false;
    protected RefreshCallback refreshCallback;
    SwipeToLoadLayout swipeLayout;
    /**
     * volatile, so a value written on one thread is visible to reads on another.
     */
    private volatile boolean idle = true;

    public int pageIndex = -1;

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        idle = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isIdle() {
        return idle;
    }

    public void onPageOpen() {
        setIdle(true);
    }

    public void disableRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    public interface RefreshCallback {
        void onRefresh2();

        void onLoadMore();
    }
}
