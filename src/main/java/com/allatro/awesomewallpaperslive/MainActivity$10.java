package com.allatro.awesomewallpaperslive;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.b.o;
import android.util.Log;

import com.allatro.awesomewallpaperslive.advertising.TMEAdvertisingCallback;
import com.allatro.awesomewallpaperslive.api.response.ButtonResponse;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.fragments.BaseApplyThemePage;
import com.allatro.awesomewallpaperslive.fragments.BaseMainFragment;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;

/**
 * Ad provider callback that updates the loader and routes the user by the name of the button that
 * opened the ad.
 */
class MainActivity$10 implements TMEAdvertisingCallback {
        final MainActivity activity;

        MainActivity$10(MainActivity activity) {
            this.activity = activity;
        }

        public void oneReady(String providerName) {
            activity.handleOneReady(providerName);
        }

        public void onShow(String providerName,
                              String placementId) {}

        public void oneClosed(String buttonName) {
            activity.handleOneClosed();


            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Fragment work runs on the UI thread because this callback may arrive on
                    // another thread.
                    final Fragment fragment = activity.getSupportFragmentManager().a(R.id.fragment_container);
                    if (fragment instanceof BaseMainFragment) {
                        ((BaseMainFragment) fragment).initMovingHand();
                    }

                    Fragment touchedElement;
                    if (fragment instanceof BaseMainFragment) {
                        // The current view pager page decides whether the ads identifier is shown.
                        touchedElement = ((BaseMainFragment) fragment).pages.get(((BaseMainFragment) fragment).viewPager.getCurrentItem());
                    } else {
                        touchedElement = null;
                    }
                    if (touchedElement instanceof BaseApplyThemePage) {
                        activity.showAdsIdentifier();
                    }

                }
            });



            // A closed ad with no button name needs only the UI refresh above.
            if (buttonName == null) return;
            switch (buttonName) {
                case "btn_set":
                    Intent intent = new Intent("apply_button_dismiss_ad");
                    intent.putExtra("apply_button_dismiss_ad", true);
                    // Broadcast locally; the receiver in MainActivity$13 opens the top themes
                    // list.
                    o.a(activity).a(intent);

                    break;
                case "btn_moreth":
                    Utils.moreApps(activity);
                    break;
                case "btn_dynamic":
                    ButtonResponse button = Global.getDynamicButton(activity);
                    assert (button != null);
                    // With no screenshots the dynamic button opens its store link, otherwise its
                    // themes preview.
                    if (button.screenshots == null || button.screenshots.size() <= 0) {
                        Utils.openGooglePlay(activity, button.url);
                    } else {
                        activity.swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, button.id, button.screenshots, -1, -1);
                        // Set after the swap so later code knows the carousel was opened from this
                        // button.
                        MainActivity.isCarouselFragmentLauncher = true;
                    }
                    break;
            }

        }

        public void oneFailed(final String providerName)
        {
            Log.d("ADS_TAG", "provider failed" + providerName);

            if(activity.loadingScreenDialog != null) {
                // When every provider has failed, the loader is released at once so it does not
                // wait for ads.
                if (activity.mTMEAdvertising.allFailed()) {
                    activity.loadingScreenDialog.adLoaded();
                } else {
                    InterstitialToogleResponse interstitialResponse = Global.getInterstitialOnObject("open");
                    Log.d("ADS_TAG", interstitialResponse.preferred + " " + activity.mTMEAdvertising.oneInterstitialLoaded());
                    // Otherwise it is released only when the failed provider is the one preferred
                    // for "open" and an interstitial has already loaded.
                    if (interstitialResponse.preferred != null && interstitialResponse.preferred.equals(providerName)
                            && activity.mTMEAdvertising.oneInterstitialLoaded()) {
                        activity.loadingScreenDialog.adLoaded();
                    }
                }
            }
        }
    }
