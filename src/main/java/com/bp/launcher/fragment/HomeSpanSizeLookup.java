/*
 * Gives ad entries in the home grid a span of 2 and every other position, including one whose item
 * is null, a span of 1, so ads cover two grid columns.
 */
package com.bp.launcher.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bp.model.ResMode;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment homeFragment;

    HomeSpanSizeLookup(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public int
    getSpanSize(int position) {
        // The cast requires adapter.getItem to return a ResMode or null, and adapter must be set
        // before the grid lays out.
        ResMode mode = (ResMode) homeFragment.adapter.getItem(position);
        if (mode != null && mode.isad) {
            return 2;
        } else {
            return 1;
        }
    }
}
