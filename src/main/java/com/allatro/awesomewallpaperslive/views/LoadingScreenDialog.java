/*
 * Shows a full-screen loading dialog whose wave view fills from 0 to 100 percent over about twenty
 * seconds and then dismisses itself, while three dots bounce in a staggered loop. onCreate
 * inflates the layout, starts the dot animators and posts a runnable that raises progress each
 * tick and reposts itself until progress reaches 100. adLoaded switches the same runnable to
 * larger steps with a 1 ms delay, so the fill finishes quickly. onDetachedFromWindow removes the
 * pending runnable and cancels the dot sets.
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
import android.widget.CheckBox;

import com.john.waveview.WaveView;
import com.allatro.awesomewallpaperslive.BuildConfig;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.model.BatteryBoosterStatus;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoadingScreenDialog extends Dialog {

    WaveView waveView;
    View dot1, dot2, dot3;
    public CheckBox boosterCheckBox;

    float progress = 0;
    /**
     * Total fill time in milliseconds; onCreate divides it by update_ms to get the tick count.
     */
    int timeout = 20000;
    float ticks;
    int update_ms = 50;
    int update_ms_fast = 1;
    float update_per_tick;
    boolean updateFast = false;
    Handler progressHandler;
    Runnable progressRunnable;
    private Activity mParent;
    /**
     * One set per dot, kept so onDetachedFromWindow can reach and cancel each of them.
     */
    private final List<AnimatorSet> dotAnimators = new ArrayList<>();

    public LoadingScreenDialog(Context context) {
        super(context);
    }

    /**
     * Create a dialog with the specified theme.
     *
     * @param context
     * @param theme   a style resource describing the theme to use for the window,
     *                or {@code 0} to use the default dialog theme
     * @param parent  the activity used for the battery booster status
     */
    public LoadingScreenDialog(Context context, int theme, Activity parent) {
        super(context, theme);
        mParent = parent;
    }

    protected LoadingScreenDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.initCoreConfig();

        setContentView(R.layout.loading_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        waveView = (WaveView) findViewById(R.id.wv);
        boosterCheckBox = (CheckBox) findViewById(R.id.checkBoxBattery);
        // The checkbox is only hidden for the two stickers flavors, so setBoosterCheckBox can
        // still change its state there unseen.
        if (BuildConfig.FLAVOR.equals("stickers") || BuildConfig.FLAVOR.equals("stickers_native")) {
            boosterCheckBox.setVisibility(View.GONE);
        }
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);

        startLoadingDots();

        // Integer division happens first: 20000 / 50 gives 400 ticks, so each tick adds 100 / 400
        // = 0.25 and the wave is full after about 400 × 50 ms = 20 s.
        ticks = timeout / update_ms;
        update_per_tick = ((float) 100) / ((float) ticks);

        progressHandler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {

                // Progress is not clamped: if adLoaded doubles the step to 0.5 while progress is
                // at an odd quarter such as 99.75, the last value passed to the wave is 100.25.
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
        // Without this, a runnable still queued would keep reposting itself and updating a view
        // that is no longer shown.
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
                    // Each set restarts itself with no delay when it ends, so the dots bounce
                    // until the window is detached; only the first run is staggered.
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
            // Each dot rises 24 px and falls back; the set's duration applies to each child, so
            // one bounce takes 900 ms.
            set.playSequentially(
                    ObjectAnimator.ofFloat(dot, "translationY", -24),
                    ObjectAnimator.ofFloat(dot, "translationY", 0)
            );
            set.setDuration(450);
            // Start delays of 0, 150 and 300 ms offset the three dots so they bounce one after
            // another.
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
        // Takes effect on the next tick: 0.25 becomes 0.5 every 1 ms. A second call doubles the
        // step again, and a call before onCreate is lost because onCreate recomputes
        // update_per_tick.
        updateFast = true;
        update_per_tick *= 2;
    }

    /**
     * Does nothing once the booster status read through mParent has a stored key; otherwise sets
     * the box and, when isChecked is true, enables the booster through the given context. Needs
     * onCreate to have run and mParent set by the three-argument constructor.
     */
    public void setBoosterCheckBox(boolean isChecked, Context context) {
        if ( !BatteryBoosterStatus.getInstance(mParent).hasPrefKey())  {
            boosterCheckBox.setChecked(isChecked);
            if (isChecked) {
                Utils.enableBatteryBooster(context);
            }
        }
    }
}
