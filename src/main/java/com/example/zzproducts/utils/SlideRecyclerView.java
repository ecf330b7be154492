package com.example.zzproducts.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu. The menu is the last child of the row, laid out
 * past the row's right edge; a swipe scrolls the row by up to the menu's width. Releasing past half
 * of that width leaves the menu open, otherwise it closes. Only one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private final Scroller mScroller;
    // The row being slid or left open, and the width of its menu.
    private ViewGroup mFlingView;
    private int mMenuWidth;
    private float mFirstX;
    private float mFirstY;
    private float mLastX;
    private boolean mIsSlide;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsSlide = false;
                mFirstX = mLastX = x;
                mFirstY = y;
                View child = findChildViewUnder(x, y);
                if (mFlingView != null && mFlingView != child) {
                    closeMenu();
                }
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
                    mFlingView = (ViewGroup) child;
                    mMenuWidth = mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth();
                } else {
                    mFlingView = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mFirstX);
                if (mFlingView != null && dx > mTouchSlop && dx > Math.abs(y - mFirstY)) {
                    mIsSlide = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (mFlingView.getScrollX() + mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int start = mFlingView.getScrollX();
                int end = start >= mMenuWidth / 2 ? mMenuWidth : 0;
                mScroller.startScroll(start, 0, end - start, 0);
                invalidate();
                mIsSlide = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mFlingView != null && mScroller.computeScrollOffset()) {
            mFlingView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Closes the open menu at once, e.g. after its row was deleted.
     */
    public void closeMenu() {
        if (mFlingView != null) {
            mScroller.forceFinished(true);
            mFlingView.scrollTo(0, 0);
        }
    }
}
