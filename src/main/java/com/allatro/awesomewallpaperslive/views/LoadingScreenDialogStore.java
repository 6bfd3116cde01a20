/*
 * Shows the same full-screen wave loading dialog as a store-preparation screen: it sets the
 * prepare_for_store text, shows the reveal layout, hides the linear layout and fills the wave in
 * about two seconds before dismissing itself. The self-reposting progress runnable, the staggered
 * bouncing dots, the adLoaded speed-up and the cleanup on detach work as in LoadingScreenDialog,
 * but the timeout is a tenth as long and there is no booster checkbox.
 */
package com.allatro.awesomewallpaperslive.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.john.waveview.WaveView;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.Global;

import java.util.ArrayList;
import java.util.List;

public class LoadingScreenDialogStore extends Dialog {

    WaveView waveView;
    View dot1, dot2, dot3;
    /**
     * Both layouts are public but only assigned in onCreate, so they are null until the dialog has
     * been created.
     */
    public RelativeLayout relativeLayout;
    public LinearLayout linearLayout;

    float progress = 0;
    /**
     * 2000 ms at 50 ms per tick gives 40 ticks.
     */
    int timeout = 2000;
    float ticks;
    int update_ms = 50;
    int update_ms_fast = 1;
    float update_per_tick;
    boolean updateFast = false;
    Handler progressHandler;
    Runnable progressRunnable;
    TextView prepareForStore;
    private Activity mParent;
    private final List<AnimatorSet> dotAnimators = new ArrayList<>();

    public LoadingScreenDialogStore(Context context) {
        super(context);
    }

    /**
     * Create a dialog with the specified theme.
     *
     * @param context
     * @param theme   a style resource describing the theme to use for the window,
     *                or {@code 0} to use the default dialog theme
     * @param parent  the parent activity
     */
    public LoadingScreenDialogStore(Context context, int theme, Activity parent) {
        super(context, theme);
        mParent = parent;
    }

    protected LoadingScreenDialogStore(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.initCoreConfig();

        setContentView(R.layout.loading_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        waveView = (WaveView) findViewById(R.id.wv);

        prepareForStore = (TextView) findViewById(R.id.prepare_for_store);
        prepareForStore.setText(R.string.prepare_for_store);

        relativeLayout = (RelativeLayout) findViewById(R.id.layoutToRevealOnDismiss);
        relativeLayout.setVisibility(View.VISIBLE);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // INVISIBLE keeps the layout's space, unlike GONE, so the rest of the screen does not
        // shift.
        linearLayout.setVisibility(View.INVISIBLE);

        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);

        startLoadingDots();

        // 2000 / 50 = 40 ticks, so each tick adds 100 / 40 = 2.5 and the wave is full after about
        // 2 s.
        ticks = timeout / update_ms;
        update_per_tick = ((float) 100) / ((float) ticks);

        progressHandler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {

                // After adLoaded the step is 5, so from 97.5 the last value passed to the wave is
                // 102.5; the check below still ends the loop.
                progress += update_per_tick;

                waveView.setProgress( progress);
                if ( progress < 100) {
                    if (updateFast)
                        progressHandler.postDelayed(progressRunnable, ( long ) update_ms_fast);
                    else
                        progressHandler.postDelayed(progressRunnable, ( long ) update_ms);
                } else {
                    dismiss();
                }
            }
        };

        progressHandler.post(progressRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a still-queued runnable from reposting itself once the dialog has been dismissed
        // by other means.
        progressHandler.removeCallbacks(progressRunnable);
        // The dot sets restart themselves when they end, so their listeners go before the cancel.
        for (AnimatorSet set : dotAnimators) {
            set.removeAllListeners();
            set.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void startLoadingDots() {

        List<View> dots = new ArrayList<>();
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);

        int index = 0;
        for (View dot : dots) {

            final AnimatorSet set = new AnimatorSet();
            dotAnimators.add(set);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Clearing the delay makes every run after the first follow on at once, so the
                    // dots keep bouncing until onDetachedFromWindow removes this listener.
                    set.setStartDelay(0);
                    set.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            set.playSequentially(
                    ObjectAnimator.ofFloat(dot, "translationY", -24),
                    ObjectAnimator.ofFloat(dot, "translationY", 0)
            );
            // The duration applies to both children: 450 ms up and 450 ms down.
            set.setDuration(450);
            // Delays of 0, 150 and 300 ms stagger the three dots.
            set.setStartDelay(index*150);
            set.start();

            index++;
        }
    }

    private void stopLoadingDots() {

        ObjectAnimator.ofFloat(dot1, "translationY", 0);
        ObjectAnimator.ofFloat(dot2, "translationY", 0);
        ObjectAnimator.ofFloat(dot3, "translationY", 0);
    }

    // Methods related to AD loaded.

    public void adLoaded() {
        // Takes effect on the next tick: the step goes from 2.5 to 5 with a 1 ms delay. A second
        // call doubles it again, and a call before onCreate is overwritten there.
        updateFast = true;
        update_per_tick *= 2;

    }
}
