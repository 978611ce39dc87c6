/*
 * Base for pager pages, offering empty hooks called when a page opens or closes.
 */
package com.bp.launcher.fragment;

import com.bp.common.act.BaseFragment;

public class PageFragment extends BaseFragment {
    public void onPageClose() {
    }

    public void onPageOpen() {
    }

}
