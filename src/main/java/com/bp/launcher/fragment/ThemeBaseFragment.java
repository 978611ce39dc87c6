/*
 * Base fragment holding a swipe layout, an optional load listener and a first-load flag. onRefresh
 * clears the flag and reload sets it again. The flag is volatile, so a write on one thread is
 * visible to reads on others. disableRefresh does nothing until a subclass assigns swipeLayout.
 */
package com.bp.launcher.fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.common.act.BaseFragment;

public class ThemeBaseFragment extends BaseFragment implements OnRefreshListener {

    protected OnLoadListener listener;
    public boolean autoRefresh = false;
    private volatile boolean firstLoad = true;
    SwipeToLoadLayout swipeLayout;

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        firstLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isFirstLoad() {
        return this.firstLoad;
    }

    public void reload() {
        setFirstLoad(true);
    }

    public void disableRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public interface OnLoadListener {
        void onLoad();
    }

}
