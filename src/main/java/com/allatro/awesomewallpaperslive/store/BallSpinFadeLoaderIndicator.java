/*
 * Draws eight dots evenly spaced on a ring inside a target view and animates each dot's size and
 * opacity in a staggered wave. start() builds two repeating animators per dot, which write into
 * the per-dot scaleFloats and alphas arrays and post a redraw to the target. draw() then reads
 * those arrays to scale and fade each dot. Until setTarget is called, width and height read as 0,
 * so nothing visible is drawn. stop() cancels and forgets the animators so start() can build them
 * again.
 */
package com.allatro.awesomewallpaperslive.store;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Eight dots on a circle, each growing and fading in turn. The view it is drawn in gives the size
 * and is redrawn on every animation step.
 */
public class BallSpinFadeLoaderIndicator {

    public static final float SCALE = 1.0f;
    public static final int ALPHA = 255;

    /**
     * Slot i is dot i's current scale; only that dot's animator writes it and draw() reads it, so
     * the array length must stay 8 to match both loops.
     */
    float[] scaleFloats = new float[]{SCALE, SCALE, SCALE, SCALE, SCALE, SCALE, SCALE, SCALE};
    int[] alphas = new int[]{ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA};

    private View target;
    private final List<ValueAnimator> animators = new ArrayList<>();

    public void setTarget(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target == null ? 0 : target.getWidth();
    }

    public int getHeight() {
        return target == null ? 0 : target.getHeight();
    }

    public void draw(Canvas canvas, Paint paint) {
        // The dot radius is a tenth of the width, and the ring radius is half the width minus
        // that, so a full-size dot just touches the edge: width 100 gives radius 10 and centres 40
        // from the middle, reaching out to 50.
        float radius = getWidth() / 10f;
        for (int i = 0; i < 8; i++) {
            // Saving and restoring around each dot keeps one dot's translate and scale from adding
            // onto the next dot's.
            canvas.save();
            // Angles step by π/4, so dot 0 sits right of centre and, with y growing downward, the
            // following dots go clockwise on screen.
            Point point = circleAt(getWidth(), getHeight(), getWidth() / 2f - radius, i * (Math.PI / 4));
            canvas.translate(point.x, point.y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    /**
     * Starts the per-dot animations, each dot 120 ms after the one before.
     */
    public void start() {
        // A second start() would otherwise add a second set of animators fighting over the same
        // slots.
        if (!animators.isEmpty()) {
            return;
        }
        for (int i = 0; i < 8; i++) {
            // Each listener needs its own final copy of the index so it writes only its own dot's
            // slot.
            final int index = i;
            // Each 1000 ms cycle shrinks the dot to 0.4 and back, while the alpha animator below
            // takes it from 255 down to 77 and back in step.
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            ValueAnimator alpha = ValueAnimator.ofInt(255, 77, 255);
            alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            for (ValueAnimator animator : new ValueAnimator[]{scale, alpha}) {
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // With a 120 ms step, dot 7 starts 840 ms after dot 0, so the dip travels round
                // the ring.
                animator.setStartDelay(i * 120);
                animator.start();
                animators.add(animator);
            }
        }
    }

    public void stop() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        // Emptying the list lets the guard in start() pass again after a stop.
        animators.clear();
    }

    private void invalidate() {
        if (target != null) {
            // postInvalidate is usable from any thread, unlike invalidate, which must run on the
            // UI thread.
            target.postInvalidate();
        }
    }

    /**
     * The point at the given angle on a circle of that radius around the centre of the area.
     */
    Point circleAt(int width, int height, float radius, double angle) {
        // width / 2 is integer division, so odd sizes round down: width 101 puts the centre at x
        // 50.
        float x = (float) (width / 2 + radius * Math.cos(angle));
        float y = (float) (height / 2 + radius * Math.sin(angle));
        return new Point(x, y);
    }

    static final class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
