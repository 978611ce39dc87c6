package com.bp.clean.junkclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.bp.clean.model.CacheItem;
import com.bp.clean.model.CheckableJunkItem;
import com.bp.clean.model.JunkChild;
import com.bp.clean.model.JunkGroup;
import com.bp.clean.model.JunkPackageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * Cleans the listed junk row by row: each row slides out (CardAnimationListener) and is deleted,
 * then message 17 moves on to the next. Touches are blocked while it runs.
 */
public class JunkCleanFragment extends Fragment {
    JunkListAdapter adapter;
    final List<JunkChild> cleanQueue = new ArrayList<>();
    int animCount;
    long animDelay = 80;
    final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 17) {
            cleanNext();
        }
        return true;
    });
    private ExpandableListView list;
    private List<JunkGroup> groups;
    private Context context;
    private long freedSize;
    private boolean cacheCleanRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (ExpandableListView) inflater.inflate(R.layout.clean_junk_list, container, false);
        context = getActivity().getApplicationContext();
        groups = ((JunkCleanActivity) getActivity()).junkGroups;
        adapter = new JunkListAdapter(getActivity(), groups);
        list.setAdapter(adapter);
        for (int i = 0; i < groups.size(); i++) {
            list.expandGroup(i);
            cleanQueue.addAll(groups.get(i).getChildren());
        }
        list.setOnTouchListener(new NoTouchListener(this));
        handler.sendEmptyMessage(17);
        return list;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Slides out the row of the next junk item; a row that is not on screen is deleted without
     * the animation. With the queue empty, the result is shown.
     */
    private void cleanNext() {
        if (cleanQueue.isEmpty()) {
            adapter.removeEmptyItems(true);
            ((JunkCleanActivity) getActivity()).showResult(freedSize);
            return;
        }
        View row = findRow(cleanQueue.get(0));
        CardAnimationListener listener = new CardAnimationListener(this);
        if (row == null) {
            listener.onAnimationStart(null);
            listener.onAnimationEnd(null);
            return;
        }
        Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        slide.setAnimationListener(listener);
        row.startAnimation(slide);
    }

    private View findRow(JunkChild child) {
        for (int g = 0; g < groups.size(); g++) {
            int c = groups.get(g).getChildren().indexOf(child);
            if (c >= 0) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                return list.getChildAt(flat - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /**
     * Deletes an APK file, stops a running app or asks the system to clear the app caches, and
     * removes the row; the size counts as freed unless the file could not be deleted.
     */
    void deleteJunk(JunkChild child) {
        boolean freed = true;
        if (child instanceof JunkPackageItem) {
            File apk = new File(((JunkPackageItem) child).apkPath);
            freed = apk.delete() || !apk.exists();
        } else if (child instanceof CheckableJunkItem) {
            BackgroundProcessKiller.killBackgroundProcesses(context, Collections.singletonList(child));
        } else if (child instanceof CacheItem && !cacheCleanRequested) {
            cacheCleanRequested = true;
            context.startService(new Intent(context, BackgroundDoSomethingService.class));
        }
        if (freed) {
            freedSize += child.size;
        }
        for (JunkGroup group : groups) {
            group.getChildren().remove(child);
        }
    }
}
