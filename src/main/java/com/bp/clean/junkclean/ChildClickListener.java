/*
 * Toggles an app junk row between collapsed and expanded: a click flips its expanded flag and
 * subscript view, then inserts the row's cache items right after it in the group's child list or
 * removes them, and finally has the adapter prune empty items.
 */
package com.bp.clean.junkclean;

import android.view.View;

import com.bp.clean.model.AppJunkItem;
import com.bp.clean.model.CacheItem;
import com.bp.clean.model.JunkChild;

import java.util.List;

import live.wallpaper.t910000812.R;

class ChildClickListener implements View.OnClickListener {
    
    final AppJunkItem child;
    
    final int groupPosition;
    
    final int childPosition;
    
    final JunkListAdapter adapter;
    
    ChildClickListener(JunkListAdapter adapter, int groupPosition, int childPosition, AppJunkItem child) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.child = child;
    }
    
    @Override
    public void onClick(View v) {
        List<JunkChild> items = adapter.groups.get(this.groupPosition).getChildren();
        // Cache items come from the element now at childPosition, while the expanded flag belongs
        // to the child captured at construction.
        List<CacheItem> cacheItems = ((AppJunkItem) items.get(childPosition)).cacheItems;
        if (child.expanded) {
            v.findViewById(R.id.junk_child_subscript).setVisibility(View.GONE);
            child.expanded = false;
            items.removeAll(cacheItems);
        } else {
            v.findViewById(R.id.junk_child_subscript).setVisibility(View.VISIBLE);
            child.expanded = true;
            items.addAll(childPosition + 1, cacheItems);
        }
        adapter.removeEmptyItems(false);
    }
}
