/*
 * Draws a light grey line under each visible child of a RecyclerView and reserves the same height
 * of space below every item. Both the drawing and the space apply only when the decoration was
 * built for vertical orientation; any other value gives no offset and draws nothing.
 */
package com.allatro.awesomewallpaperslive.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin divider under each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int height;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The line is one density-independent pixel, rounded, and never below 1: density 2.625
        // gives 3 px, and 0.75 gives 1.
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        int left = parent.getPaddingLeft();
        // Lines run between the list's left and right padding, not across the full width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each line fills the gap that getItemOffsets left just below the child's bottom edge.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, orientation == LinearLayoutManager.VERTICAL ? height : 0);
    }
}
