// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh layout around one content view: dragging the content down past a threshold while it is at its
 * top starts a refresh, dragging it up while it is at its bottom starts a load-more. A text header (and footer)
 * shows while a refresh (load-more) runs; the listener's owner finishes it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int threshold;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(Gravity.TOP);
        footer = label(Gravity.BOTTOM);
    }

    /** A hidden state line at the top or bottom, under the content (added before the inflated content). */
    private TextView label(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
        return view;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /** Starts a refresh by itself (posted, so listeners set right after this call get it). */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        header.setText("刷新完成");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                settle();
            }
        }, 300);
    }

    /** Finishes the load-more. */
    public void finishLoadMore() {
        loading = false;
        settle();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // No footer tells the user the list has ended; the library's footer shows that there is no
        // more data.
        noMoreData = true;
        finishLoadMore();
    }

    /** Enables or disables load-more. */
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Enables or disables refresh. */
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Header colours: background, then text. */
    public void setPrimaryColors(int... colors) {
        header.setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            header.setTextColor(colors[1]);
        }
    }

    /** Refresh and load-more listener. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** Refresh-only listener. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        header.setText("正在刷新");
        settle();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    /**
     * Load-more starts only from a pull past the threshold here; the library also starts it by
     * itself when the list scrolls to its end.
     */
    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载");
        settle();
        loadMoreListener.onLoadMore(this);
    }

    /** Puts header, footer and content where the current state wants them. */
    private void settle() {
        pull = 0;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(loading ? VISIBLE : GONE);
        content().setTranslationY(refreshing ? threshold : loading ? -threshold : 0);
    }

    /** Whether a drag of dy (down positive) may pull the content. */
    private boolean canPull(float dy) {
        if (refreshing || loading) {
            return false;
        }
        if (dy > touchSlop) {
            return refreshEnabled && !content().canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return loadMoreEnabled && loadMoreListener != null && !noMoreData && !content().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return canPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (canPull(dy)) {
                    pull = Math.max(-2 * threshold, Math.min(2 * threshold, dy / 2));
                    header.setText(pull >= threshold ? "释放立即刷新" : "下拉刷新");
                    footer.setText(-pull >= threshold ? "释放立即加载" : "上拉加载更多");
                    header.setVisibility(pull > 0 ? VISIBLE : GONE);
                    footer.setVisibility(pull < 0 ? VISIBLE : GONE);
                    content().setTranslationY(pull);
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= threshold) {
                    startRefresh();
                } else if (-pull >= threshold) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }
}
