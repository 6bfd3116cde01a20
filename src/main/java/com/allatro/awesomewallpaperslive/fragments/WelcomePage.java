/*
 * Welcome slide that runs a shimmer effect over its loading text and reports the welcome screen to
 * analytics each time its view is created.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.romainpiel.shimmer.ShimmerTextView;
import com.romainpiel.shimmer.Shimmer;

public class WelcomePage extends Fragment {

    ShimmerTextView shimmerTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sliding_screen_welcome,container,false);

        shimmerTextView = (ShimmerTextView)view.findViewById(R.id.shimmer_loadingText);
        Shimmer shimmer = new Shimmer();
        // Repeat count 1, a 2500 ms duration and a 300 ms delay before the effect begins.
        shimmer.setRepeatCount(1).setDuration(2500L).setStartDelay(300L);
        shimmer.start(shimmerTextView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sent on every view creation with no visibility check, unlike the customOnResume methods
        // of the other fragments.
        Log.v("screen_log", AnalyticsConstants.ScreensName.WELCOME_SCREEN);
        AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.WELCOME_SCREEN);
    }
}
