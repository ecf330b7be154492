/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x is not served by any registry):
 * a layout around its content (its first child). Dragging the content down while it is at its top
 * refreshes, dragging it up while it is at its bottom loads more: the content follows the finger,
 * and once the drag passes 64dp and is let go the listener is called. A new refresh or load-more
 * starts only after finishRefresh / finishLoadMore has ended the last one.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, which shows a header and footer while the user pulls and animates the
 * content back when it is released, this stub draws no header or footer: it only moves its first
 * child by half the drag distance and puts it straight back when the finger lifts or the gesture
 * is cancelled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int direction;
    private final int touchSlop;
    private final float triggerDistance;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
        }
    };

    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !canContentScroll(-1)) {
                direction = 1;
            } else if (dy < -touchSlop && !canContentScroll(1)) {
                direction = -1;
            }
        }
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0 && listener != null && !refreshing && !loading) {
                    onInterceptTouchEvent(ev);
                }
                if (direction != 0 && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(direction * Math.max(0, direction * dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction != 0 && direction * dy >= triggerDistance) {
                    if (direction > 0) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                direction = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canContentScroll(int direction) {
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public void finishRefresh(boolean success) {
        removeCallbacks(endRefresh);
        refreshing = false;
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayed);
    }

    @Override
    public void finishLoadMore(boolean success) {
        removeCallbacks(endLoadMore);
        loading = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoadMore);
        postDelayed(endLoadMore, delayed);
    }
}
