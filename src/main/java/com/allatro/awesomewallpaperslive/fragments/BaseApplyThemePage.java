/*
 * Base fragment for the apply-theme page that inflates the layout and runs its auto-scrolling
 * carousel of promoted themes. onViewCreated sizes carousel images into static fields and finds
 * the pager. onActivityCreated starts the carousel only when MainActivity reports it is coming
 * from the wallpaper source; otherwise startCarousel is left to outside callers. The theme list is
 * read from the saved server response, reshaped by Utils.newPrt with the carousel-image
 * experiment, and shared by the adapter and the page listener. That listener tracks an experiment
 * view when the selected theme matches, and onDestroyView drops this state.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdsManager;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.api.response.Experiment;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.store.AutoScrollViewPager;
import com.allatro.awesomewallpaperslive.store.CarouselAdapter;
import com.allatro.awesomewallpaperslive.util.ExperimentTypes;
import com.allatro.awesomewallpaperslive.util.Experiments;
import com.allatro.awesomewallpaperslive.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaseApplyThemePage extends Fragment implements View.OnClickListener {

    /**
     * Public and static, and overwritten each time a view is created here.
     */
    public static int imageHeight;
    public static int imageWidth;
    List<PromotedThemesResponse> promotedThemesResponses = new ArrayList<>();
    private CarouselAdapter carouselAdapter;
    private AutoScrollViewPager pager;
    private ViewPager.OnPageChangeListener onCarouselPageChangeListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_theme_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generateCarouselImageSize();
        if (pager == null) {
            // The null check keeps an existing pager; onDestroyView resets it, so a new view looks
            // it up again.
            pager = (AutoScrollViewPager) view.findViewById(R.id.carousel);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.comingFromWallpaperSource()) {
            startCarousel(mainActivity);
        }
    }

    private void generateCarouselImageSize() {
        final DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int margin = 160;
        // Height is half the screen height minus 160 dp, and width is twice the height. Example:
        // 1920 px tall at density 3 gives 960 - 480 = 480 px high and 960 px wide.
        imageHeight = (int) ((metrics.heightPixels / 2) - (margin * metrics.density));
        imageWidth = imageHeight * 2;
    }

    public void reloadCarouselAdapter(List<PromotedThemesResponse> promotedThemesResponses, NativeAdsManager nativeAdsManager) {
        // Does nothing until startCarousel has built an adapter; the new list is reshaped the same
        // way as at start-up before the adapter is refreshed.
        if (carouselAdapter != null) {
            loadPromotedThemesResponse(promotedThemesResponses);
            carouselAdapter.setPromotedThemesResponses(this.promotedThemesResponses, nativeAdsManager);
            carouselAdapter.notifyDataSetChanged();
        }
    }

    public void startCarousel(FragmentActivity activity) {
        if (pager != null) {
            if (carouselAdapter == null) {
                // The adapter is created once, and only if saved promoted themes exist; without
                // them setCarouselAdapter still runs and sets a null adapter.
                if (themesAvailable(activity)) {
                    carouselAdapter = new CarouselAdapter(activity.getSupportFragmentManager(), promotedThemesResponses);
                }
            }
            setCarouselAdapter(activity);
        }
    }

    private void loadPromotedThemesResponse(List<PromotedThemesResponse> promotedThemesResponses) {
        Experiment experiment = Experiments.getInstance().getExperiment(ExperimentTypes.TYPE_CAROUSEL_IMAGE);
        if (experiment != null) {
            Log.d("Experiments", experiment.value);
        }

        // Assigns a new list to the field, so any object holding the previous list keeps the old
        // one; callers pass this field to the adapter afterwards.
        this.promotedThemesResponses = Utils.newPrt((MainActivity) getActivity(), promotedThemesResponses, experiment);
    }

    public void resetViewPagerOrder() {
        if (pager != null) {
            pager.setCurrentItem(0, false);
        }
    }

    private void setCarouselAdapter(FragmentActivity activity) {
        pager.setAdapter(carouselAdapter);
        // Auto-scrolls every 5000 ms; a duration factor of 20 lengthens the automatic page
        // animation while swipes keep normal speed with factor 1.
        pager.startAutoScroll(5000);
        pager.setAutoScrollDurationFactor(20.0);
        pager.setSwipeScrollDurationFactor(1.0);
        pager.setBorderAnimation(true);
        pager.setSlideBorderMode(0);
        if (onCarouselPageChangeListener == null) {
            // The listener is added once per view; onDestroyView clears it together with the
            // pager, so a new view gets its own.
            onCarouselPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // Ignores page changes while the parent fragment is not on the apply-theme
                    // page, so experiment views are counted only there.
                    if (!((BaseMainFragment) getParentFragment()).isApplyThemePage()) {
                        return;
                    }

                    // A position past the end of the current list is skipped rather than read.
                    if (promotedThemesResponses.size() > position) {
                        PromotedThemesResponse theme = promotedThemesResponses.get(position);

                        Experiment experiment = Experiments.getInstance().getExperiment(ExperimentTypes.TYPE_CAROUSEL_IMAGE);
                        if (experiment != null) {
                            // A view is tracked only when the experiment's package_name attribute
                            // equals the selected theme's package.
                            if (experiment.getAttribute("package_name").equals(theme.package_name)) {
                                Experiments.getInstance().trackView(ExperimentTypes.TYPE_CAROUSEL_IMAGE);
                            }
                        }

                        Log.d("Experiment", "Scrolled to " + theme.package_name);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            pager.addOnPageChangeListener(onCarouselPageChangeListener);
        }
        if (promotedThemesResponses != null && promotedThemesResponses.size() > 0) {
            pager.setCurrentItem(0);
            // Keeps every page alive off-screen: with 6 themes the limit is 6.
            pager.setOffscreenPageLimit(promotedThemesResponses.size());
        }
        pager.setPageMargin((int) activity.getResources().getDimension(R.dimen.store_theme_details_apply_now_page_indicator_margin));
    }

    private boolean themesAvailable(Context context) {
        ServerResponse serverResponse = Utils.readServerResponseFromSharedPref(context);
        if (serverResponse != null && serverResponse.promoted != null) {
            loadPromotedThemesResponse(serverResponse.promoted);
            return true;
        }
        return false;
    }

    private void insertAds(ServerResponse serverResponse) {
        PromotedThemesResponse promotedThemesResponse = new PromotedThemesResponse();
        promotedThemesResponse.preview_image = "ad";
        List<Integer> positions = Utils.generateRandomPositionsAds(1, serverResponse.promoted.size()-1, 2);
        promotedThemesResponses.add(positions.get(0), promotedThemesResponse);
        promotedThemesResponses.add(positions.get(1), promotedThemesResponse);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the list and drops the adapter, pager and its listener so a recreated view
        // rebuilds them from fresh data.
        promotedThemesResponses.clear();
        carouselAdapter = null;
        pager = null;
        onCarouselPageChangeListener = null;
    }

    @Override
    public void onClick(View v) {

    }
}
