/*
 * Shows the wallpaper grid, which is filled only after the native-ads request succeeds or fails,
 * so the adapter is always built with the ads manager whatever the ad outcome. onCreateView starts
 * the ad request and wires the info icon. onViewCreated finds the content and progress views and
 * sets up a two-column grid. The ad callback then swaps the progress bar for the content and
 * installs the adapter. Tapping the info icon plays a burst animation and opens the widget
 * tutorial when it ends.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.AdError;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.views.Dialogs;
import com.allatro.awesomewallpaperslive.views.RippleBackground;
import com.allatro.awesomewallpaperslive.views.SmallBang;
import com.allatro.awesomewallpaperslive.views.SmallBangListener;
import com.allatro.awesomewallpaperslive.wallpapers.RecyclerAdapter;

public class WallpapersFragment extends Fragment implements NativeAdsManager.Listener {

    private GridLayoutManager mGridLayoutManager;
    private RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    private RelativeLayout wallpapersContent;
    private ProgressBar loadingWallpapersProgress;
    private SmallBang smallBang;
    private NativeAdsManager adsManager;

    private ImageView widgetInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wallpaper_list,container, false);
        // Created in onCreateView so like() always has it when the info icon is tapped.
        smallBang = SmallBang.attach2Window(getActivity());

        widgetInfo = (ImageView)view.findViewById(R.id.imageWidgetInfo);
        widgetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                like(view);
            }
        });

        // Asks for two ads, and the listener is set before loadAds so the outcome reaches this
        // fragment.
        adsManager = new NativeAdsManager(getActivity(), "YOUR_PLACEMENT_ID", 2);
        adsManager.setListener(this);
        adsManager.loadAds();
        return view;
    }

    public void like(View view) {

        // The icon switches to its active image and is not switched back here.
        widgetInfo.setImageResource(R.drawable.ic_action_info_active);

        smallBang.bang(view);
        // The listener is set again on each tap, and the tutorial opens when the animation ends.
        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                Dialogs.showWidgetTutorial(getActivity());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RippleBackground rippleBackground = (RippleBackground)view.findViewById(R.id.rippleBackgroundWallpapers);
        rippleBackground.startRippleAnimation();

        wallpapersContent = (RelativeLayout)view.findViewById(R.id.wallpapersContent);
        loadingWallpapersProgress = (ProgressBar)view.findViewById(R.id.progressWallpapers);

        initRecyclerView(view);
    }

    /**
     * Method to send analytics screen
     */

    public void customOnResume() {
        // isVisible is false while the fragment is hidden or detached, so the screen is reported
        // only while it is shown.
        if (this.isVisible()) {
            Log.v("screen_log", AnalyticsConstants.ScreensName.WALLPAPER_LIST_SCREEN);
            AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.WALLPAPER_LIST_SCREEN);
        }
    }

    public void customOnPause() {

    }

    private void initRecyclerView(View view) {
        // Two columns in a vertical layout; the span lookup in setRecyclerAdapter returns 2 to
        // fill a whole row.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public void onAdsLoaded() {
        // A callback that arrives while the fragment is not visible installs nothing, leaving the
        // progress bar as it is.
        if (isVisible()) {
            setRecyclerAdapter();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        if (isVisible()) {
            setRecyclerAdapter();
        }
    }

    public void setRecyclerAdapter() {
        // Uses views found in onViewCreated, so this must run after it.
        wallpapersContent.setVisibility(View.VISIBLE);
        loadingWallpapersProgress.setVisibility(View.GONE);

        recyclerAdapter = new RecyclerAdapter(getActivity(), adsManager);
        recyclerView.setAdapter(recyclerAdapter);

        // ad items (BaseConstants.AD_VIEW_TYPE) take the full row
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, an ad item fills both columns of its row, while two wallpaper items
                // share a row.
                switch (recyclerAdapter.getItemViewType(position)) {
                    case BaseConstants.AD_VIEW_TYPE:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
    }

}
