/*
 * Owns one indicator aimed at this view and draws it with a white fill paint on each onDraw. Its
 * start and stop calls follow both visibility and window attachment, so it animates only while
 * shown in a window.
 */
package com.allatro.awesomewallpaperslive.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinner drawn by a LineSpinFadeLoaderIndicator; it animates while it is shown.
 */
public class AVLoadingIndicatorView extends View {

    private final BallSpinFadeLoaderIndicator indicator = new LineSpinFadeLoaderIndicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The target is set once here, before any start call.
        indicator.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas, paint);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A view made visible before it is attached does not start here; onAttachedToWindow starts
        // it later. INVISIBLE and GONE both stop it.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching, so it does not keep running for a view off screen.
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
