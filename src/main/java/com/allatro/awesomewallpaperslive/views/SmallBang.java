/*
 * Draws a burst of dots around a tapped view on a transparent overlay that covers the window.
 * bang() turns the view's window position into overlay coordinates and stores its centre and
 * half-size. It then runs a 0-to-1 animator for 800 ms whose updates write progress, squash and
 * restore the view, and invalidate the overlay. onDraw reads those fields to place twelve fading
 * dots on a ring that grows outward, and draws nothing while banging is false. The banging flag
 * and the listener calls follow the animator's start and end callbacks.
 */
package com.allatro.awesomewallpaperslive.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-window overlay that draws a burst of dots around a view, for a "like" tap. The listener is
 * told when a burst starts and when it has ended.
 */
public class SmallBang extends View {

    /**
     * Twelve dots spaced evenly, 30 degrees apart.
     */
    private static final int DOTS = 12;
    /**
     * Cycled by dot index modulo 4, so with 12 dots each colour is used three times.
     */
    private static final int[] COLORS = {0xFFFF4081, 0xFFFFC107, 0xFF03A9F4, 0xFF8BC34A};
    private static final long DURATION = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Optional; both callbacks check for null before calling it.
     */
    private SmallBangListener mListener;
    private float centerX;
    private float centerY;
    private float startRadius;
    /**
     * Written by the update listener and read by onDraw, running from 0 to 1 over one burst.
     */
    private float progress;
    /**
     * Gates onDraw so the overlay stays empty between bursts.
     */
    private boolean banging = false;

    public SmallBang(Context context) {
        super(context);
    }

    /**
     * Adds a new overlay on top of the activity's window and returns it.
     */
    public static SmallBang attach2Window(Activity activity) {
        // The decor view is the window's root, so a MATCH_PARENT child added here covers the whole
        // window, including the status area.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        SmallBang smallBang = new SmallBang(activity);
        rootView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    public void setmListener(SmallBangListener listener) {
        this.mListener = listener;
    }

    public void bang(final View view) {
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        // Both views are measured in window coordinates, so the difference is the target's offset
        // inside this overlay.
        view.getLocationInWindow(viewLocation);
        getLocationInWindow(ownLocation);
        // Example: target at (300, 500) sized 100 by 60, overlay at (0, 0), gives a centre of
        // (350, 530).
        centerX = viewLocation[0] - ownLocation[0] + view.getWidth() / 2f;
        centerY = viewLocation[1] - ownLocation[1] + view.getHeight() / 2f;
        // Half the larger side puts the dots at the view's edge at progress 0; for 100 by 60 that
        // is 50 px.
        startRadius = Math.max(view.getWidth(), view.getHeight()) / 2f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Worked scale: progress 0 and 1 give 1.0, and progress 0.5 gives 1 - 0.3 = 0.7,
                // the smallest size.
                progress = (float) animation.getAnimatedValue();
                // The tapped view shrinks and springs back while the dots fly out.
                float scale = 1f - 0.3f * (float) Math.sin(Math.PI * progress);
                view.setScaleX(scale);
                view.setScaleY(scale);
                // Redraws the overlay so onDraw uses the new progress.
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting the flag here rather than before start() ties drawing to the animator
                // actually running.
                banging = true;
                if (mListener != null) {
                    mListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                banging = false;
                // A cancelled animator also reaches onAnimationEnd without a final update, so the
                // scale is reset to exactly 1 here.
                view.setScaleX(1f);
                view.setScaleY(1f);
                // With banging now false, this redraw clears the last dots from the overlay.
                invalidate();
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!banging) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The ring grows 48 dp beyond the start radius; at density 2, start radius 50 and progress
        // 0.5, distance = 50 + 48 = 98 px.
        float distance = startRadius + progress * 48 * density;
        // The dot radius shrinks from 4 dp at the start to 2 dp at the end.
        float dotRadius = 4 * density * (1f - progress / 2);
        for (int i = 0; i < DOTS; i++) {
            double angle = i * 2 * Math.PI / DOTS;
            paint.setColor(COLORS[i % COLORS.length]);
            // Alpha is set after setColor, which replaces it; it falls from 255 to 0, about 127 at
            // progress 0.5.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(centerX + (float) (distance * Math.cos(angle)),
                    centerY + (float) (distance * Math.sin(angle)), dotRadius, paint);
        }
    }
}
