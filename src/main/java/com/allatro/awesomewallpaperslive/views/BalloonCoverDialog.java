/*
 * Shows a translucent full-screen dialog whose only content is a view with five balloons rising on
 * a loop. One linear 3-second animator repeats from 0 to 1 while the view is attached. Each
 * balloon adds its own delay to that progress, wraps it modulo 1 and maps it to a height, so the
 * balloons re-enter from the bottom at different times. A tap on the view dismisses the dialog.
 */
package com.allatro.awesomewallpaperslive.views;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Full-screen celebration: a few balloons rise over the screen. A tap dismisses it.
 */
public class BalloonCoverDialog extends Dialog {

    public BalloonCoverDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BalloonsView balloons = new BalloonsView(getContext());
        balloons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(balloons);
    }

    private static class BalloonsView extends View {

        /**
         * Colours are picked by balloon index modulo this length, so more balloons than colours
         * would reuse them.
         */
        private static final int[] COLORS = {0xFFE53935, 0xFFFFB300, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA};
        /** Horizontal place (fraction of the width) and start delay (fraction of a rise) of each balloon. */
        private static final float[][] BALLOONS = {{0.15f, 0f}, {0.35f, 0.4f}, {0.55f, 0.15f}, {0.75f, 0.6f}, {0.9f, 0.3f}};

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private float progress;

        BalloonsView(Context context) {
            super(context);
            // A stroke of 2 dp applies to the strings; the ovals use the paint's default fill.
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The animator runs only while the view is attached, and cancelling it on detach stops
            // redraws of a view that is gone.
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = getWidth() / 12f;
            for (int i = 0; i < BALLOONS.length; i++) {
                // A balloon with delay 0.6 at progress 0.5 gets rise 0.1, just above the start
                // near the bottom.
                float rise = (progress + BALLOONS[i][1]) % 1f;
                float x = BALLOONS[i][0] * getWidth();
                // At rise 0 the centre is one radius below the bottom edge; at rise 1 it is three
                // radii above the top, so the string end at y + 3r just reaches the top edge and
                // the balloon has fully left.
                float y = getHeight() + radius - rise * (getHeight() + 4 * radius);
                paint.setColor(COLORS[i % COLORS.length]);
                // Each balloon is 2r wide and 2.4r tall, and its string hangs from the oval's
                // bottom to 3r below the centre.
                canvas.drawOval(x - radius, y - radius * 1.2f, x + radius, y + radius * 1.2f, paint);
                canvas.drawLine(x, y + radius * 1.2f, x, y + radius * 3, paint);
            }
        }
    }
}
