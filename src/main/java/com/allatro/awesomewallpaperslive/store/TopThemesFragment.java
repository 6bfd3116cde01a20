/*
 * Shows the themes list under a status panel that flips from loading to activated. loadResources
 * must hand over the theme list and ad manager before onCreateView builds the adapter from them.
 * onViewCreated either shows the activated state at once or starts addCustomLayout, which waits a
 * server-set delay before showApplied switches the panel and calls loadBalloons. loadBalloons may
 * cover the screen with a balloon dialog for three seconds and then ask MainActivity for an
 * interstitial.
 */
package com.allatro.awesomewallpaperslive.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdsManager;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.ApplyUtils;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.views.BalloonCoverDialog;

import java.util.List;

public class TopThemesFragment extends Fragment {

    NativeAdsManager nativeAdsManager;
    RecyclerView recyclerView;
    ThemesRecyclerAdapter recyclerThemesAdapter;
    LinearLayoutManager mLinearLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<PromotedThemesResponse> promotedThemes;

    TextView activateText;
    TextView activatedText;
    ImageView successImageView;
    AVLoadingIndicatorView avLoadingIndicatorView;
    RelativeLayout relativeLayout;

    BalloonCoverDialog balloonCoverDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.content_theme, container, false);

        initRecyclerView(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All the status views are looked up before the branch, since both paths and the delayed
        // showApplied use them.
        relativeLayout = (RelativeLayout) view.findViewById(R.id.addCustomLayout);

        activateText = (TextView) view.findViewById(R.id.activattext);
        activatedText = (TextView) view.findViewById(R.id.activatedtext);
        successImageView = (ImageView) view.findViewById(R.id.successimage);
        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.progressView);


        // An already activated theme gets the finished state at once, with no delay, no
        // notifyIsApplied call and no balloons.
        if (ApplyUtils.isThemeActivated(getActivity())) {
            avLoadingIndicatorView.setVisibility(View.INVISIBLE);
            successImageView.setVisibility(View.VISIBLE);
            activateText.setVisibility(View.INVISIBLE);
            activatedText.setVisibility(View.VISIBLE);
        } else {
            addCustomLayout();
        }
    }

    /**
     * Does nothing unless the activity is attached and its server response has balloons set.
     */
    public void loadBalloons() {
        ServerResponse serverResponse = null;
        if (getActivity() != null) {
            serverResponse = ((MainActivity) getActivity()).getServerResponse();
        }
        if (serverResponse != null)
            if (serverResponse.balloons) {
                balloonCoverDialog = new BalloonCoverDialog(getActivity());
                balloonCoverDialog.show();
                // The Handler posts to the calling thread's looper; after 3000 ms the dialog is
                // dismissed, then the interstitial is requested with ACTION_OPEN.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped once the user has left the screen; its balloons are gone by then.
                        if (getActivity() == null) return;
                        balloonCoverDialog.dismiss();
                        ((MainActivity) getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_OPEN);
                    }
                }, 3 * 1000);
            }
    }


    public void addCustomLayout() {

        // loadingTopThemes is taken as seconds: 4 gives a 4000 ms wait, and 0 falls back to 2000
        // ms below.
        long loading = Global.getServerResponse().loadingTopThemes * 1000;
        relativeLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showApplied();
            }
        }, loading == 0 ? 2 * 1000 : loading);
        // Runs right away, not after the delay, so it happens even if the user leaves before the
        // panel flips.
        ApplyUtils.notifyIsApplied(getActivity());
    }

    final void showApplied() {
        // The delayed callback can fire after the fragment is detached or hidden; then nothing
        // changes and nothing is rescheduled, so the panel stays in its loading state.
        if (getActivity() != null && isVisible()) {
            avLoadingIndicatorView.setVisibility(View.INVISIBLE);
            successImageView.setVisibility(View.VISIBLE);
            activateText.setVisibility(View.INVISIBLE);
            activatedText.setVisibility(View.VISIBLE);
            loadBalloons();
        }

    }

    private void initRecyclerView(View v) {

        // A vertical list with dividers; setHasFixedSize tells the RecyclerView that adapter
        // changes do not alter its own size.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.theme_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // promotedThemes and nativeAdsManager are read only here. loadResources must run before the view is
        // created, and later calls don't reach this adapter.
        recyclerThemesAdapter = new ThemesRecyclerAdapter((MainActivity) getActivity(), nativeAdsManager, promotedThemes);
        recyclerView.setAdapter(recyclerThemesAdapter);

    }

    void onItemsLoadComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void customOnResume() {
        // Sends the screen event only while the fragment is visible, so the resume of a hidden
        // fragment is not counted.
        if (isVisible()) {
            Log.v("screen_log", AnalyticsConstants.ScreensName.TOP_THEMES_LIST_SCREEN);
            AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.TOP_THEMES_LIST_SCREEN);
        }
    }

    public void customOnPause() {
    }

    /**
     * Stores the references only; nothing is rebuilt here.
     */
    public void loadResources(List<PromotedThemesResponse> promotedThemes, NativeAdsManager nativeAdsManager) {
        this.promotedThemes = promotedThemes;
        this.nativeAdsManager = nativeAdsManager;
    }
}
