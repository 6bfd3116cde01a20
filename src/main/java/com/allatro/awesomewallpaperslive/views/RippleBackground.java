/*
 * Adds three circle views, 64 dp square and centred, behind the layout's children, plus one
 * AnimatorSet that grows each to six times its size while fading it out over 3 seconds, repeating
 * forever. The three circles are offset by a third of the duration, so a new ring starts every
 * second. The constructor builds both the views and the set. startRippleAnimation reveals the
 * circles and starts the set. Detaching from the window cancels it. All circles draw with the one
 * shared paint.
 */
package com.allatro.awesomewallpaperslive.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout with circles that grow from its centre and fade, one after the other, behind its
 * children.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * With DURATION this sets the stagger: 3 ripples over 3000 ms start at 0, 1000 and 2000 ms.
     */
    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION = 3000;
    /**
     * Final scale relative to the 64 dp start size, so a ripple ends 384 dp across.
     */
    private static final float SCALE = 6.0f;

    /**
     * Kept so startRippleAnimation can make the circles visible before the set runs.
     */
    private final List<View> rippleViews = new ArrayList<>();
    private final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Read by every RippleView's onDraw, so all circles share this colour and translucency.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(80, 255, 64, 129));
        // Converts 64 dp to pixels; at density 2.0 this gives 128 px.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new RippleView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Inserting at index 0 keeps the ripples first in drawing order, so children added
            // later draw over them.
            addView(ripple, 0, params);
            // Hidden until startRippleAnimation, so no full-size opaque circle shows before the
            // animation begins.
            ripple.setVisibility(INVISIBLE);
            rippleViews.add(ripple);
            // Multiplying before dividing gives 0, 1000 and 2000 ms for i = 0, 1 and 2.
            long delay = i * DURATION / RIPPLE_COUNT;
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleX", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleY", 1.0f, SCALE), delay));
            animators.add(repeat(ObjectAnimator.ofFloat(ripple, "alpha", 1.0f, 0f), delay));
        }
        // All nine animators start at once; the offsets between ripples come only from their start
        // delays.
        animatorSet.playTogether(animators);
    }

    /**
     * A start delay applies only before the first run, so RESTART repeats keep each ripple's
     * one-time offset from the others.
     */
    private static Animator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    /**
     * The isRunning guard stops a second call from restarting the set and resetting the ripples
     * mid-cycle.
     */
    public void startRippleAnimation() {
        if (!animatorSet.isRunning()) {
            for (View ripple : rippleViews) {
                ripple.setVisibility(VISIBLE);
            }
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators repeat forever, so they must be cancelled here or they keep running after
        // the view leaves the window.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    private class RippleView extends View {

        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Half the shorter side gives a circle inscribed in the view; the scale animators
            // enlarge it from there.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
