package com.allatro.awesomewallpaperslive;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.b.o;
import android.support.v7.a.w;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertising;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertisingCallback;
import com.allatro.awesomewallpaperslive.api.MultiKeyboard;
import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.api.response.HyperpushResponse;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.api.response.MultiKeyboardResponse;
import com.allatro.awesomewallpaperslive.api.response.ProviderResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.fragments.ApplyThemePage;
import com.allatro.awesomewallpaperslive.fragments.BaseApplyThemePage;
import com.allatro.awesomewallpaperslive.fragments.BaseMainFragment;
import com.allatro.awesomewallpaperslive.fragments.StickersListFragment;
import com.allatro.awesomewallpaperslive.fragments.WallpapersFragment;
import com.allatro.awesomewallpaperslive.fragments.WallpapersPreviewFragment;
import com.allatro.awesomewallpaperslive.store.TopThemesFragment;
import com.allatro.awesomewallpaperslive.store.TopThemesPreviewFragment;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Experiments;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.allatro.awesomewallpaperslive.views.LoadingScreenDialog;
import com.facebook.ads.ar;
import com.facebook.ads.au;
import com.facebook.ads.h;
import com.google.gson.Gson;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Main screen: shows the loader while the settings load, sets up the interstitials and hosts the
 * fragments. Its listeners are the MainActivity$N classes beside this file, so it declares no
 * anonymous classes of its own.
 */
public class MainActivity extends w implements au, CompoundButton.OnCheckedChangeListener {

    /**
     * Set when the top themes preview was opened from the dynamic button.
     */
    public static boolean isCarouselFragmentLauncher = false;
    public static boolean withFacebook = true;

    boolean skipVideoReward = false;
    boolean rewardingProcessEnabled = false;
    boolean isLoaderDismissed = false;
    /**
     * The server's own value for the "open" interstitial, kept before MainActivity$2 turns it off.
     */
    boolean openInterstitialOn = false;

    LoadingScreenDialog loadingScreenDialog;
    Dialog rewardDialog;
    TMEAdvertising mTMEAdvertising;
    TMEAdvertisingCallback mTMEAC;
    Supersonic mSupersonic;
    ServerResponse serverResponse;
    SharedPreferences preferences;
    Context context;
    ar nativeAdsManager;

    private MainActivity$6 requiredAppReceiver;
    private MainActivity$13 applyDismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Experiments.getInstance().setContext(getApplicationContext());

        mTMEAC = new MainActivity$10(this);
        mTMEAdvertising = new TMEAdvertising(mTMEAC, this);
        mSupersonic = SupersonicFactory.getInstance();

        loadingScreenDialog = new LoadingScreenDialog(this, R.style.LoadingDialog, this);
        loadingScreenDialog.setOnDismissListener(new MainActivity$9(this));
        loadingScreenDialog.show();
        loadingScreenDialog.boosterCheckBox.setOnCheckedChangeListener(this);

        swapToFragment(BaseConstants.fragmentType.MAIN_FRAGMENT);

        requiredAppReceiver = new MainActivity$6(this);
        registerReceiver(requiredAppReceiver, new IntentFilter(getPackageName()));
        applyDismissReceiver = new MainActivity$13(this);
        o.a(this).a(applyDismissReceiver, new IntentFilter(BaseConstants.APPLY_BUTTON_DISMISS_AD));

        nativeAdsManager = new ar(this, BaseConstants.CAROUSEL_FIRST_NATIVE_AD, 2);
        nativeAdsManager.a(this);
        nativeAdsManager.a();

        SettingsRequest request = Global.buildSettingsRequest(this);
        NetService.getRestApi("cdn", this).getSettings(request.tv, request.t, request.l, request.c, request.cr,
                request.e, request.ds, request.dst, request.s, request.p, request.sv, new MainActivity$8(this));
        // The real-time download is reported once; MainActivity$7 records it.
        if (!preferences.getBoolean(BaseConstants.REAL_TIME_REQUEST, false)) {
            NetService.getRestApi("harvester", this).getRealTimeDownloads(request.c, request.l, request.t,
                    BuildConfig.VERSION_CODE, request.ds, "https://play.google.com/store/apps/details?id=" + getPackageName(),
                    new MainActivity$7(this));
        }
        NetService.getRestApi("cdn", this).getMultiKeyboard(new KeyboardsCallback(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTMEAdvertising.onResume(mTMEAC, this);
        customOnResume(getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Override
    protected void onPause() {
        mTMEAdvertising.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mTMEAdvertising.onDestroy();
        unregisterReceiver(requiredAppReceiver);
        o.a(this).a(applyDismissReceiver);
        if (loadingScreenDialog != null && loadingScreenDialog.isShowing()) {
            loadingScreenDialog.dismiss();
        }
        super.onDestroy();
    }

    void handleSuccess(ServerResponse response) {
        serverResponse = response;
        Collections.sort(serverResponse.advertising.providers, new MainActivity$11(this));
        mTMEAdvertising.setAdvertisingData(serverResponse.advertising);
        // Kept for the widgets, the carousel and the next start without a connection.
        preferences.edit().putString("settings_json", new Gson().toJson(serverResponse))
                .putBoolean(BaseConstants.IS_SETTINGS_JSON_AVAILABLE, true).commit();
        Experiments.getInstance().setExperiments(serverResponse.experiments);
        openInterstitialOn = Global.getInterstitialOnObject("open").enabled;
        addInterstitials();

        ApplyThemePage.updateDynamicButton(this);
        BaseApplyThemePage page = getApplyThemePage();
        if (page != null) {
            page.startCarousel(this);
            if (nativeAdsManager.c()) {
                page.reloadCarouselAdapter(serverResponse.promoted, nativeAdsManager);
            }
        }
        runOnUiThread(new MainActivity$2(this));
    }

    /**
     * Without the server the last stored settings are used, else the built-in defaults.
     */
    void handleError() {
        ServerResponse response = Utils.readServerResponseFromSharedPref(this);
        if (response == null) {
            response = Global.getDefaultServerResponse();
        }
        Global.setServerResponse(response);
        handleSuccess(response);
    }

    /**
     * Adds one interstitial for each provider the server lists, so each has its priority.
     */
    private void addInterstitials() {
        boolean withSupersonic = false;
        for (ProviderResponse provider : serverResponse.advertising.providers) {
            switch (provider.name) {
                case AdvertisingConsts.ADS_ADMOB_NAME:
                    mTMEAdvertising.addInterstitialAdmob(BaseConstants.ADMOB_INTERSTITIAL_ID);
                    break;
                case AdvertisingConsts.ADS_FACEBOOK_NAME:
                    mTMEAdvertising.addInterstitialFacebook(BaseConstants.FACEBOOK_INTERSTITIAL_ID);
                    break;
                case AdvertisingConsts.ADS_TME_NAME:
                    mTMEAdvertising.addCustomInterstitialFacebook(BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY);
                    break;
                case AdvertisingConsts.ADS_SUPERSONIC_NAME:
                    withSupersonic = true;
                    break;
            }
        }
        if (withSupersonic) {
            // Adds the Supersonic interstitial once the advertising id is read, then resumes.
            new MainActivity$12(this).execute();
        } else {
            mTMEAdvertising.onResume(mTMEAC, this);
        }
    }

    /**
     * Shows the interstitial of the action when the server turns it on. When none is ready the
     * action goes on at once, as if the ad had been closed.
     */
    public void displayInterstitial(String action) {
        InterstitialToogleResponse interstitial = Global.getInterstitialOnObject(action);
        if (interstitial == null || !interstitial.enabled) {
            return;
        }
        String provider = interstitial.preferred != null ? interstitial.preferred : AdvertisingConsts.ADS_ANY_NAME;
        if (mTMEAdvertising.oneReady()) {
            mTMEAdvertising.showInterstitial(provider, action);
        } else {
            mTMEAC.oneClosed(action);
        }
    }

    void handleOneReady(String providerName) {
        if (loadingScreenDialog == null || serverResponse == null) {
            return;
        }
        // The loader ends early once the ad for "open" can be shown.
        InterstitialToogleResponse open = Global.getInterstitialOnObject("open");
        if (open.preferred == null || open.preferred.equals(providerName) || !mTMEAdvertising.hasProvider(open.preferred)) {
            loadingScreenDialog.adLoaded();
        }
    }

    void handleOneClosed() {
        AnalyticsUtil.getInstance().sendEvent("Interstitial", "Closed", AnalyticsConstants.Labels.HOME_SCREEN);
    }

    /**
     * Tells once that the app shows ads.
     */
    void showAdsIdentifier() {
        if (preferences.getBoolean(BaseConstants.IS_ADS_IDENTIFIER_FIRST_SHOW, true)) {
            preferences.edit().putBoolean(BaseConstants.IS_ADS_IDENTIFIER_FIRST_SHOW, false).apply();
            Toast.makeText(this, R.string.ads_identifier, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The "open" interstitial comes back for launches from the launcher; a widget tap or the
     * restart after the required app is installed goes straight to its screen.
     */
    void overrideInterstitialBehaviour() {
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            Global.getInterstitialOnObject("open").enabled = openInterstitialOn;
        }
    }

    void overrideWithHyperpushData() {
        SettingsRequest request = Global.buildSettingsRequest(this);
        NetService.getRestApi("cdn", this).getHyperpush(request.tv, request.t, request.l, request.c, request.cr,
                request.e, request.ds, request.dst, request.s, request.sv, new HyperpushCallback());
    }

    void resolveIncomingIntent() {
        Intent intent = getIntent();
        if (BaseConstants.TOUCH_ACTION.equals(intent.getAction()) && intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES) != null) {
            swapToFragment(BaseConstants.fragmentType.WALLPAPER_PREVIEW_FRAGMENT, intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES), null, -1, -1);
        } else if (intent.getBooleanExtra("requiredAppIsInstalled", false)) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof BaseMainFragment) {
                BaseMainFragment main = (BaseMainFragment) fragment;
                main.viewPager.setCurrentItem(main.pages.indexOf(getApplyThemePage()));
            }
        }
    }

    /**
     * The reward video is offered when the server turns its placement on; watching it takes the
     * place of the "open" interstitial.
     */
    void checkForVip() {
        InterstitialToogleResponse reward = Global.getInterstitialOnObject(AdvertisingConsts.ADS_REWARD_VIDEO_HYPERPUSH);
        if (reward != null && reward.enabled) {
            rewardingProcessEnabled = true;
            mSupersonic.setRewardedVideoListener(new MainActivity$1(this));
            mSupersonic.initRewardedVideo(this, BaseConstants.SUPERSONIC_APP_KEY, null);
        } else {
            skipVideoReward = true;
        }
    }

    void showRewardDialog() {
        rewardDialog = new Dialog(this);
        rewardDialog.setContentView(R.layout.reward_dialog);
        rewardDialog.setCancelable(false);
        rewardDialog.findViewById(R.id.reward_watch).setOnClickListener(new MainActivity$3(this));
        rewardDialog.findViewById(R.id.reward_decline).setOnClickListener(new MainActivity$4(this));
        rewardDialog.setOnKeyListener(new MainActivity$5(this));
        rewardDialog.show();
    }

    public void swapToFragment(BaseConstants.fragmentType type) {
        swapToFragment(type, null, null, -1, -1);
    }

    /**
     * Replaces the screen in R.id.fragment_container; every screen but the main pager goes on the
     * back stack, so Back returns to it.
     */
    public void swapToFragment(BaseConstants.fragmentType type, String arg, List<String> images, int x, int y) {
        Fragment fragment;
        String tag;
        switch (type) {
            case WALLPAPER_LIST_FRAGMENT:
                fragment = new WallpapersFragment();
                tag = BaseConstants.WALLPAPERS_FRAGMENT_TAG;
                break;
            case WALLPAPER_PREVIEW_FRAGMENT:
                fragment = new WallpapersPreviewFragment();
                Bundle args = new Bundle();
                args.putString(WallpapersPreviewFragment.URL_CONST, arg);
                fragment.setArguments(args);
                tag = BaseConstants.WALLPAPERS_PREVIEW_FRAGMENT_TAG;
                break;
            case TOP_THEMES_LIST_FRAGMENT:
                TopThemesFragment topThemes = new TopThemesFragment();
                topThemes.loadResources(serverResponse != null ? serverResponse.promoted : null, nativeAdsManager);
                fragment = topThemes;
                tag = BaseConstants.TOP_THEMES_FRAGMENT_TAG;
                break;
            case TOP_THEMES_PREVIEW_FRAGMENT:
                TopThemesPreviewFragment preview = new TopThemesPreviewFragment();
                preview.setPackageForTheme(arg);
                preview.setFullResImages(images);
                fragment = preview;
                tag = BaseConstants.TOP_THEMES_PREVIEW_FRAGMENT_TAG;
                break;
            case STICKER_LIST_FRAGMENT:
            case STICKER_DETAIL_FRAGMENT:
                fragment = new StickersListFragment();
                tag = BaseConstants.STICKER_LIST_FRAGMENT_TAG;
                break;
            default:
                fragment = new BaseMainFragment();
                tag = BaseConstants.MAIN_FRAGMENT_TAG;
                break;
        }
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        if (type != BaseConstants.fragmentType.MAIN_FRAGMENT) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        customOnResume(fragment);
    }

    /**
     * Sends the screen of the shown fragment to analytics.
     */
    private void customOnResume(Fragment fragment) {
        if (fragment instanceof WallpapersFragment) {
            ((WallpapersFragment) fragment).customOnResume();
        } else if (fragment instanceof TopThemesFragment) {
            ((TopThemesFragment) fragment).customOnResume();
        } else if (fragment instanceof TopThemesPreviewFragment) {
            ((TopThemesPreviewFragment) fragment).customOnResume();
        } else if (fragment instanceof StickersListFragment) {
            ((StickersListFragment) fragment).customOnResume();
        }
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }

    /**
     * True once the settings are in: the apply page is being shown again (after the wallpapers or
     * another screen), so its carousel starts at once.
     */
    public boolean comingFromWallpaperSource() {
        return serverResponse != null;
    }

    BaseApplyThemePage getApplyThemePage() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseMainFragment) {
            for (android.support.v4.app.Fragment page : ((BaseMainFragment) fragment).pages) {
                if (page instanceof BaseApplyThemePage) {
                    return (BaseApplyThemePage) page;
                }
            }
        }
        return null;
    }

    /**
     * Posts the "rate us" notification once; it opens the app's store page.
     */
    public static void rateNotification(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, false)) {
            return;
        }
        prefs.edit().putBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, true).apply();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        Notification notification = new Notification.Builder(activity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.rate_notification_title))
                .setContentText(activity.getString(R.string.rate_notification_text))
                .setContentIntent(PendingIntent.getActivity(activity, 0, store, 0))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE)).notify(R.string.rate_notification_title, notification);
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.SHOW_RATE_US_NOTIFICATION, "Show", AnalyticsConstants.Labels.HOME_SCREEN);
    }

    @Override
    public void onAdsLoaded() {
        BaseApplyThemePage page = getApplyThemePage();
        if (page != null && serverResponse != null) {
            page.reloadCarouselAdapter(serverResponse.promoted, nativeAdsManager);
        }
    }

    @Override
    public void onAdError(h adError) {
        Log.d("ADS_TAG", "native ads failed " + adError.b());
    }

    /**
     * The loader's booster checkbox turns the battery booster on.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        loadingScreenDialog.setBoosterCheckBox(isChecked, this);
    }

    /**
     * Keeps the hyperpush themes for the themes screen.
     */
    static class HyperpushCallback implements Callback<HyperpushResponse> {
        public void success(HyperpushResponse response, Response r) {
            Global.setHyperpush(response);
        }

        public void failure(RetrofitError error) {
            Log.d("Hyperpush", "no hyperpush themes " + error.getMessage());
        }
    }

    /**
     * Keeps the server's keyboards list.
     */
    static class KeyboardsCallback implements Callback<MultiKeyboardResponse> {
        final Context context;

        KeyboardsCallback(Context context) {
            this.context = context;
        }

        public void success(MultiKeyboardResponse response, Response r) {
            MultiKeyboard.response = response;
            MultiKeyboard.storeMultiKeyboardResponse(context, response);
        }

        public void failure(RetrofitError error) {
            MultiKeyboard.response = MultiKeyboard.restoreMultiKeyboardResponse(context);
        }
    }
}
