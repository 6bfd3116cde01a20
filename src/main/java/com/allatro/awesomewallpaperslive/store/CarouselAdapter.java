/*
 * Supplies the pages of a fragment pager from a list of promoted themes, building a fresh
 * CarouselPage for each position and handing it that entry and the shared native-ad manager. An
 * entry whose preview_image is "ad" becomes a native ad page. Any other entry shows its preview
 * image, loaded with Picasso, and opens the theme preview in MainActivity when tapped.
 * setPromotedThemesResponses swaps the list and ad manager, and getItemPosition reports every page
 * as gone so a later change notification rebuilds them.
 */
package com.allatro.awesomewallpaperslive.store;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.fragments.BaseApplyThemePage;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Carousel pages: one per promoted theme, and a native ad for each "ad" entry.
 */
public class CarouselAdapter extends FragmentPagerAdapter {

    private List<PromotedThemesResponse> promotedThemesResponses;
    /**
     * Stays null until setPromotedThemesResponses is called; ad pages built before that are left
     * empty.
     */
    private NativeAdsManager nativeAdsManager;

    public CarouselAdapter(FragmentManager fragmentManager, List<PromotedThemesResponse> promotedThemesResponses) {
        super(fragmentManager);
        this.promotedThemesResponses = promotedThemesResponses;
    }

    public void setPromotedThemesResponses(List<PromotedThemesResponse> promotedThemesResponses, NativeAdsManager nativeAdsManager) {
        this.promotedThemesResponses = promotedThemesResponses;
        this.nativeAdsManager = nativeAdsManager;
    }

    @Override
    public Fragment getItem(int position) {
        CarouselPage page = new CarouselPage();
        // The page gets its theme and ad manager through plain fields, set here before the pager
        // adds it.
        page.theme = promotedThemesResponses.get(position);
        page.nativeAdsManager = nativeAdsManager;
        return page;
    }

    @Override
    public int getCount() {
        // A null list means zero pages, so getItem is not asked for any position until a list
        // exists.
        return promotedThemesResponses == null ? 0 : promotedThemesResponses.size();
    }

    /**
     * Pages are rebuilt after the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE for every object, the pager removes and re-adds its pages on each
        // data change instead of keeping the old ones.
        return POSITION_NONE;
    }

    /**
     * One carousel page: the theme's preview image, which opens its preview, or a native ad.
     */
    public static class CarouselPage extends Fragment {

        PromotedThemesResponse theme;
        NativeAdsManager nativeAdsManager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(getActivity());
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // These centred parameters, sized from BaseApplyThemePage's image dimensions, apply
            // only to the plain theme image; the ad branch uses its own.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    BaseApplyThemePage.imageWidth, BaseApplyThemePage.imageHeight, Gravity.CENTER);

            // Calling equals on the literal keeps a null preview_image out of this branch without
            // throwing.
            if ("ad".equals(theme.preview_image)) {
                // When there is no manager or it hands back no ad, the page returns as an empty
                // frame.
                NativeAd nativeAd = nativeAdsManager == null ? null : nativeAdsManager.nextNativeAd();
                if (nativeAd != null) {
                    LinearLayout adLayout = new LinearLayout(getActivity());
                    adLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView title = new TextView(getActivity());
                    title.setText(nativeAd.getAdTitle());
                    adLayout.addView(title);
                    adLayout.addView(imageView, new LinearLayout.LayoutParams(
                            BaseApplyThemePage.imageWidth, BaseApplyThemePage.imageHeight));
                    // The ad's cover image goes into the same fixed-size image view, below the ad
                    // title.
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), imageView);
                    // Registering the whole layout makes taps on the title or the image count as
                    // interaction with the ad.
                    nativeAd.registerViewForInteraction(adLayout);
                    root.addView(adLayout, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                // Returning here keeps ad pages from getting the theme click listener below.
                return root;
            }

            root.addView(imageView, params);
            // RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of any
            // transparency.
            Picasso.with(getActivity()).load(theme.preview_image)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static carousel flag is set before the swap, and then MainActivity is
                    // asked for the preview fragment with this theme's package and screenshots.
                    MainActivity.isCarouselFragmentLauncher = true;
                    ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT,
                            theme.package_name, theme.screenshots, -1, -1);
                }
            });
            return root;
        }
    }
}
