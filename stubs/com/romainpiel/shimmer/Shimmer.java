// Stand-in for Shimmer's animator: sweeps a light band across a
// TextView's text with a LinearGradient shader on its paint.
package com.romainpiel.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.widget.TextView;

public class Shimmer {

    private int repeatCount = ValueAnimator.INFINITE;
    private long duration = 1000;
    private long startDelay;

    public Shimmer setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** Duration of one sweep in ms. */
    public Shimmer setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Start delay in ms. */
    public Shimmer setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /** Starts the shimmer on the view's text. */
    public <V extends TextView> void start(final V view) {
        // Each call makes a new animator that nothing keeps, so a second start runs two sweeps at
        // once; the library's Shimmer ignores start while one is running.
        final Matrix matrix = new Matrix();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float width = view.getWidth();
                // Frames before layout are skipped here, while the library waits for layout before
                // it starts.
                if (width == 0) {
                    return;
                }
                int base = view.getCurrentTextColor();
                Shader shader = new LinearGradient(-width, 0, 0, 0,
                        new int[]{base, 0xFFFFFFFF, base}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
                matrix.setTranslate(2 * width * (Float) animation.getAnimatedValue(), 0);
                shader.setLocalMatrix(matrix);
                view.getPaint().setShader(shader);
                view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getPaint().setShader(null);
                view.invalidate();
            }
        });
        animator.start();
    }
}
