// Stand-in for SwipeDeck (com.daprlabs.cardstack): the adapter's cards stacked, the top one leaving on a
// horizontal swipe or a tap so that the next one shows.
package com.daprlabs.cardstack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Keeps at most two adapter cards stacked, the lower one scaled down 5% and shifted 8 dp;
 * attributes reach only FrameLayout. Dragging the top card past the touch slop moves it; releasing
 * after more than a quarter of the width, or without dragging, flies it off sideways and fill()
 * brings up the next card, while shorter drags spring back.
 */
public class SwipeDeck extends FrameLayout {

    private static final int CARDS_SHOWN = 2;

    private final int touchSlop;
    private Adapter adapter;
    private int nextPosition;
    private float downX;
    private boolean dragging;
    private boolean leaving;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public SwipeDeck(Context context) {
        this(context, null);
    }

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViews();
        nextPosition = 0;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    /** Adds cards under the stack until CARDS_SHOWN are shown or the adapter has no more. */
    private void fill() {
        while (adapter != null && getChildCount() < CARDS_SHOWN && nextPosition < adapter.getCount()) {
            addView(adapter.getView(nextPosition++, null, this), 0);
        }
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            int depth = getChildCount() - 1 - i;
            View card = getChildAt(i);
            card.setScaleX(1f - 0.05f * depth);
            card.setScaleY(1f - 0.05f * depth);
            card.setTranslationY(step * depth);
        }
    }

    private View top() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = top();
        if (card == null || leaving) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(dx) > touchSlop;
                card.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging || Math.abs(dx) > getWidth() / 4f) {
                    dismissTop(card, dx < 0 ? -1 : 1);
                } else {
                    card.animate().translationX(0).setDuration(150).start();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                card.setTranslationX(0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** The top card flies out to the given side and the next card comes up. */
    private void dismissTop(final View card, int side) {
        leaving = true;
        card.animate().translationX(side * getWidth() * 1.5f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(card);
                leaving = false;
                fill();
            }
        }).start();
    }
}
