/*
 * Apply-theme page that adds four buttons on top of the carousel set up by BaseApplyThemePage:
 * apply theme, a server-configured dynamic button, more themes and wallpapers. Most clicks first
 * show an interstitial through MainActivity. The network state and the server's interstitialsOn
 * list then decide whether to open Google Play, a themes preview, the more-apps screen or the
 * wallpaper list. The dynamic button's label comes from Global and can be refreshed from outside
 * through the static updateDynamicButton while a view exists.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.plus.PlusOneButton;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.api.response.ButtonResponse;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.romainpiel.shimmer.ShimmerButton;
import com.romainpiel.shimmer.Shimmer;

public class ApplyThemePage extends BaseApplyThemePage {

    private static final int PLUS_ONE_REQUEST_CODE = 0;
    PlusOneButton plusOneButton;
    Button applyThemeBtn, moreThemes, wallpaperBtn;
    /**
     * Static so updateDynamicButton can relabel it without an instance; it refers to the last view
     * created until that view is destroyed.
     */
    public static ShimmerButton dynamicButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyThemeBtn = (Button) view.findViewById(R.id.apply_theme);
        applyThemeBtn.setOnClickListener(this);

        dynamicButton = (ShimmerButton) view.findViewById(R.id.dynamic_button);
        dynamicButton.setOnClickListener(this);
        // Without a configured button the layout's own label stays, and a click falls back to
        // rating the app.
        if (Global.getDynamicButton(getActivity()) != null) {
            ButtonResponse buttonResponse = Global.getDynamicButton(getActivity());
            dynamicButton.setText(buttonResponse.label);
        }

        Shimmer shimmer = new Shimmer();
        // Shimmer settings: a repeat count of 1, 2500 ms duration, 300 ms start delay.
        shimmer.setRepeatCount(1).setDuration(2500L)
                .setStartDelay(300L);
        shimmer.start(dynamicButton);

        moreThemes = (Button) view.findViewById(R.id.more_themes);
        moreThemes.setOnClickListener(this);

        wallpaperBtn = (Button) view.findViewById(R.id.apply_wallpaper);
        wallpaperBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.apply_theme:
                    // Applying is delegated to the parent fragment, which must be a
                    // BaseMainFragment; the theme applied is this app's own package.
                    BaseMainFragment baseMainFragment = (BaseMainFragment) getParentFragment();
                    baseMainFragment.applyTheme(getActivity().getPackageName());
                    break;
                case R.id.dynamic_button:
                    if (Global.getDynamicButton(getActivity()) != null) {
                        ((MainActivity) getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_BTN_DYNAMIC);
                        // Offline, a button with a URL opens it in Google Play and ends the click
                        // here; without a URL the click falls through to the interstitial loop.
                        if (!Utils.haveNetworkConnection(getActivity())) {
                            ButtonResponse buttonResponse = Global.getDynamicButton(getActivity());
                            if (buttonResponse != null && buttonResponse.url != null) {
                                Utils.openGooglePlay(getActivity(), buttonResponse.url);
                                break;
                            }
                        }
                        // Acts only when the server lists ACTION_BTN_DYNAMIC with enabled false;
                        // an enabled or absent entry leaves just the interstitial shown above, and
                        // each matching entry repeats the action.
                        for (InterstitialToogleResponse interstitial : ((MainActivity) getActivity()).getServerResponse().advertising.interstitialsOn) {
                            if (interstitial.name.equals(TMEActivityStateConsts.ACTION_BTN_DYNAMIC)) {
                                if (!interstitial.enabled) {
                                    ButtonResponse buttonResponse = Global.getDynamicButton(getActivity());
                                    // A button with a URL and at least one screenshot opens the
                                    // themes preview in the app; otherwise it goes to the Play
                                    // URL. Example: a URL with an empty screenshots list goes to
                                    // Google Play.
                                    if (buttonResponse != null && buttonResponse.url != null && buttonResponse.screenshots != null && buttonResponse.screenshots.size() > 0) {
                                        ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, buttonResponse.id, buttonResponse.screenshots, -1, -1);
                                        MainActivity.isCarouselFragmentLauncher = true;
                                    } else {
                                        Utils.openGooglePlay(getActivity(), buttonResponse.url);
                                    }
                                }
                            }
                        }
                    } else {
                        ((MainActivity) getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_BTN_RATE);
                        Utils.rateUs(getActivity());
                    }
                    break;
                case R.id.more_themes:
                    ((MainActivity) getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_BTN_MORETH);
                    // Offline, more-apps opens at once and the server list is not consulted.
                    if (!Utils.haveNetworkConnection(getActivity())) {
                        Utils.moreApps(getActivity());
                        break;
                    }
                    for (InterstitialToogleResponse interstitial : ((MainActivity) getActivity()).getServerResponse().advertising.interstitialsOn) {
                        if (interstitial.name.equals(TMEActivityStateConsts.ACTION_BTN_MORETH)) {
                            // Online, more-apps opens only if the server entry for
                            // ACTION_BTN_MORETH is disabled; an enabled one leaves the
                            // interstitial as the only response.
                            if (!interstitial.enabled) {
                                Utils.moreApps(getActivity());
                            }
                        }
                    }
                    break;
                case R.id.apply_wallpaper:
                    //Display wallpaper list.
                    ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.WALLPAPER_LIST_FRAGMENT);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference makes updateDynamicButton do nothing while no view exists
        // and stops it holding the destroyed button.
        dynamicButton = null;
    }

    public static void updateDynamicButton(Activity activity) {
        // Reads the configured button again and relabels the current view's button; nothing
        // happens when either is absent.
        if (Global.getDynamicButton(activity) != null) {
            ButtonResponse buttonResponse = Global.getDynamicButton(activity);
            if (dynamicButton != null) {
                assert buttonResponse != null;
                dynamicButton.setText(buttonResponse.label);
            }
        }
    }
}
