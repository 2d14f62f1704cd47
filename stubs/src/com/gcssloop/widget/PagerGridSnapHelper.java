// Small stand-in for PagerGridSnapHelper (com.gcssloop.widget), written for this project.
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Snaps a PagerGridLayoutManager to whole pages: to the nearest page when a drag ends, to the next or previous
 * page on a fling.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        return new int[]{grid.pageOffset(grid.getPosition(targetView)) - grid.offset(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        return grid.findViewByPosition(grid.nearestPage() * grid.pageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int width = grid.getWidth();
        int page = velocityX > 0 ? grid.offset() / width + 1 : (grid.offset() + width - 1) / width - 1;
        return Math.min(Math.max(0, page) * grid.pageSize(), grid.getItemCount() - 1);
    }
}
