// Small stand-in for PagerGridLayoutManager (com.gcssloop.widget), written for this project.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns cells, page after page from left to right (the horizontal
 * orientation callers ask for), scrolls sideways and reports the page count and the selected page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private final int rows;
    private final int columns;
    private PageListener listener;
    private boolean continuous;
    private boolean dragging;
    private int dragStartPage;
    private int offsetX;
    private int pageCount = -1;
    private int selectedPage = -1;

    /** Page listener. */
    public interface PageListener {
        /** The number of pages changed. */
        void onPageSizeChanged(int pageSize);

        /** A page was selected. */
        void onPageSelect(int pageIndex);
    }

    /**
     * The orientation argument is ignored in this stub, which always pages and scrolls
     * horizontally, unlike the library, which also supports vertical paging.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    /** Whether one drag may run on past the neighbouring page. */
    public void setAllowContinuousScroll(boolean continuous) {
        this.continuous = continuous;
    }

    int pageSize() {
        return rows * columns;
    }

    int offset() {
        return offsetX;
    }

    /** Scroll offset at which the page holding this position shows. */
    int pageOffset(int position) {
        return position / pageSize() * getWidth();
    }

    int nearestPage() {
        return Math.round((float) offsetX / getWidth());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = (state.getItemCount() + pageSize() - 1) / pageSize();
        if (pages != pageCount) {
            pageCount = pages;
            if (listener != null) {
                listener.onPageSizeChanged(pages);
            }
        }
        if (pages == 0 || getWidth() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        offsetX = Math.min(offsetX, (pages - 1) * getWidth());
        fill(recycler, state);
        select();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int min = 0;
        int max = Math.max(0, pageCount - 1) * getWidth();
        if (dragging && !continuous) {
            min = Math.max(min, (dragStartPage - 1) * getWidth());
            max = Math.min(max, (dragStartPage + 1) * getWidth());
        }
        int target = Math.max(min, Math.min(max, offsetX + dx));
        int used = target - offsetX;
        offsetX = target;
        fill(recycler, state);
        return used;
    }

    @Override
    public void onScrollStateChanged(int state) {
        dragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
        if (dragging) {
            dragStartPage = selectedPage;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && getWidth() > 0) {
            select();
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Integer.signum(pageOffset(targetPosition) - offsetX), 0);
    }

    /** Lays out the items of the pages that show at the current offset, recycling the rest. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int first = offsetX / width * pageSize();
        int end = Math.min(state.getItemCount(), ((offsetX + width - 1) / width + 1) * pageSize());
        for (int i = first; i < end; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            int cell = i % pageSize();
            int left = pageOffset(i) - offsetX + getPaddingLeft() + cell % columns * cellWidth;
            int top = getPaddingTop() + cell / columns * cellHeight;
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void select() {
        int page = nearestPage();
        if (page != selectedPage) {
            selectedPage = page;
            if (listener != null) {
                listener.onPageSelect(page);
            }
        }
    }
}
