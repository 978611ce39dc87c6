package com.bp.clean.junkclean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import live.wallpaper.t910000812.R;

/**
 * The scan result: the junk groups with their sizes, each group unfolded.
 */
public class JunkScanFinishFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView list = (ExpandableListView) inflater.inflate(R.layout.clean_junk_list, container, false);
        JunkCleanActivity activity = (JunkCleanActivity) getActivity();
        JunkListAdapter adapter = new JunkListAdapter(activity, activity.junkGroups);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new ExpandGroupListener(this));
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list.expandGroup(i);
        }
        return list;
    }
}
