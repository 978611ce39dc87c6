/*
 * Wraps another expandable list adapter and forwards every adapter call to it unchanged. It also
 * keeps its own record of which group positions are expanded. That record is updated from three
 * calls: getGroupView, onGroupExpanded and onGroupCollapsed. isGroupExpanded answers from the
 * record without asking the delegate. getGroupView also resets a per-view visibility tag before
 * the delegate reuses a recycled view.
 */
package com.bp.clean.junkclean;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import live.wallpaper.t910000812.R;

public class ExpandStateAdapter extends BaseExpandableListAdapter {

    /**
     * All data, ids, view creation and observers come from this adapter.
     */
    private final BaseExpandableListAdapter delegate;

    /**
     * Keyed by group position rather than group id, so an entry describes whatever group is at
     * that position.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public ExpandStateAdapter(BaseExpandableListAdapter delegate) {
        this.delegate = delegate;
    }

    /**
     * A position never recorded reads as false, since the sparse array's get yields false for
     * absent keys.
     */
    public boolean isGroupExpanded(int groupPosition) {
        Boolean groupStatus = expandedGroups.get(groupPosition);
        return groupStatus == null ? false : groupStatus;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return delegate.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return delegate.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition, childPosition, isLastChild,
                convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return delegate.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }

    /**
     * Makes a recycled group view visible again if its visibility was changed,
     * clears that tag and records the group's expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView != null) {
            Object tag = convertView.getTag(R.id.lwp_tag_changed_visibility);
            // Only a Boolean true tag restores visibility; any other value is simply cleared
            // below.
            if (tag instanceof Boolean && (Boolean) tag == true) {
                convertView.setVisibility(View.VISIBLE);
            }
            // The tag is removed in every case, so a later reuse of the same view does not act on
            // it again.
            convertView.setTag(R.id.lwp_tag_changed_visibility, null);
        }
        // The state passed in by the list overrides any earlier expand or collapse callback for
        // this position.
        expandedGroups.put(groupPosition, isExpanded);
        return delegate.getGroupView(groupPosition, isExpanded, convertView,
                parent);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The state is recorded before the delegate is told, so it is updated even if the delegate
        // call fails.
        expandedGroups.put(groupPosition, false);
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        // Same order as for collapse: local state first, then the delegate.
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

}
