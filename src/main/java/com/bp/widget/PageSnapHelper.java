package com.bp.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pager-like snapping for the wallpaper carousel: the item nearest the middle of the list is
 * centred, and a fling moves one page in its direction.
 */
public class PageSnapHelper extends SnapHelper {
    private OrientationHelper orientationHelper;

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            orientationHelper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }
        return orientationHelper;
    }

    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View view) {
        OrientationHelper helper = getHelper(layoutManager);
        int childCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
        int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView);
        } else {
            out[1] = distanceToCenter(layoutManager, targetView);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distanceToCenter(layoutManager, child));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(snapView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = velocity > 0 ? position + 1 : position - 1;
        return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
    }
}
