/*
 * Builds a fresh five-page pager each time the view is created and keeps both the pager and its
 * page list public, so callers can see which page is current. The hand hint and the apply action
 * both hinge on the apply-theme page sitting at its fixed place in that list. initMovingHand does
 * nothing until onCreateView has run, because it first needs the hand view and the pager.
 * applyTheme casts its host to MainActivity, so it expects to be shown inside that activity.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allatro.awesomewallpaperslive.DownloadActivity;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.ApplyUtils;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.views.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * Main screen: a pager of the welcome, apply-theme and customisation slides.
 */
public class BaseMainFragment extends Fragment {

    /**
     * Null until onCreateView has run.
     */
    public ViewPager viewPager;
    /**
     * List index equals pager position; isApplyThemePage depends on this match.
     */
    public ArrayList<Fragment> pages = new ArrayList<>();
    /**
     * Null before the view exists, which initMovingHand uses as its "no view yet" signal.
     */
    View movingHand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        movingHand = view.findViewById(R.id.moving_hand);
        viewPager = (ViewPager) view.findViewById(R.id.main_pager);
        // The list outlives the view, and onCreateView can run again when the view is rebuilt;
        // clearing it keeps exactly five pages instead of appending a second set.
        pages.clear();
        pages.add(new WelcomePage());
        pages.add(new ApplyThemePage());
        pages.add(new BaseCustomBackgroundPage());
        pages.add(new BaseCustomFontPage());
        pages.add(new BaseCustomSoundPage());
        // Built on the child fragment manager, so the pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new ViewPagerAdapter(new FragmentManager(getChildFragmentManager()), pages));
        return view;
    }

    boolean isApplyThemePage() {
        // The current pager position indexes the list; in the order added above, position 1 is the
        // apply page.
        return pages.get(viewPager.getCurrentItem()) instanceof ApplyThemePage;
    }

    /**
     * Bounces the hand a few times on the apply page, pointing at its buttons, then hides it.
     */
    public void initMovingHand() {
        // The hand and the pager are set together in onCreateView, so a null hand also means the
        // pager cannot be read yet.
        if (movingHand == null || !isApplyThemePage()) {
            return;
        }
        movingHand.setVisibility(View.VISIBLE);
        // The lift is 24dp in pixels, negative to move up; at density 2.0 the hand travels from 0
        // to -48 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(movingHand, "translationY", 0, -movingHand.getResources().getDisplayMetrics().density * 24);
        animator.setDuration(450);
        // Five repeats in REVERSE mode give six 450 ms runs (up, down, up, down, up, down), so the
        // hand ends at rest after 2.7 s.
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires on cancel, so the hand is hidden either way.
                movingHand.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * With the required app present the "btn_set" interstitial runs, and its close opens the top
     * themes list; without it the download screen opens.
     */
    void applyTheme(String pkg) {
        MainActivity activity = (MainActivity) getActivity();
        // Sent before the check, so the click is counted whether or not the required app is
        // installed.
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.CLICK_SET_ACTIVE_THEME_BUTTON_APPLY_THEME_SCREEN, pkg, AnalyticsConstants.Labels.HOME_SCREEN);
        if (!ApplyUtils.checkIfRequiredApp(activity)) {
            startActivity(new Intent(activity, DownloadActivity.class));
            return;
        }
        // When the toggle for this action is enabled, moving on is left to the interstitial's
        // close; the list is opened here only when it is disabled.
        activity.displayInterstitial(TMEActivityStateConsts.ACTION_BTN_SET);
        if (!Global.getInterstitialOnObject(TMEActivityStateConsts.ACTION_BTN_SET).enabled) {
            activity.swapToFragment(BaseConstants.fragmentType.TOP_THEMES_LIST_FRAGMENT);
        }
    }
}
