/*
 * A single self-reposting task on a main-looper handler does the paging. schedule() is the one
 * gate: it clears any pending task and reposts only when auto scroll is on, no touch is active and
 * the view is attached. A touch down and a detach remove the task; a touch up or cancel and an
 * attach call schedule again. Nothing scrolls until startAutoScroll has been called.
 */
package com.allatro.awesomewallpaperslive.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval, back to the first after the last. It
 * pauses while touched and while off the window.
 */
public class AutoScrollViewPager extends ViewPager {


    /**
     * The main looper makes setCurrentItem run on the UI thread whichever thread built the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between pages; 5000 applies until startAutoScroll sets it.
     */
    private int interval = 5000;
    private boolean isAutoScroll = false;
    private boolean isTouched = false;
    private boolean borderAnimation = true;
    private int slideBorderMode = 0;
    private double autoScrollFactor = 1.0;
    private double swipeScrollFactor = 1.0;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposts itself without checking the conditions again; pausing relies on the task
            // being removed.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        isAutoScroll = true;
        schedule();
    }

    /**
     * Next page; after the last one the pager returns to the first, animated only with border
     * animation on.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or a single page nothing moves, but the task keeps reposting.
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        // With 3 pages and page 2 current, next is 3, which is at least 3, so the pager goes back
        // to page 0.
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    private void schedule() {
        // Removing first keeps at most one task pending, so repeated calls never make the paging
        // faster.
        handler.removeCallbacks(scrollTask);
        if (isAutoScroll && !isTouched && isAttachedToWindow()) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Done in dispatchTouchEvent, so touches are seen even when a child view consumes them.
        if (action == MotionEvent.ACTION_DOWN) {
            isTouched = true;
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouched = false;
            schedule();
        }
        // The event is still passed on, so normal swiping is unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        autoScrollFactor = scrollFactor;
    }

    public void setSwipeScrollDurationFactor(double scrollFactor) {
        swipeScrollFactor = scrollFactor;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        borderAnimation = isBorderAnimation;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }
}
