/*
 * Runs the home screen. On creation it shows a loading dialog, installs the main pager fragment
 * and registers two receivers. It also starts the native ad, settings, real-time download and
 * keyboard-list requests. The settings reply goes through handleSuccess; on failure the stored or
 * default settings take the same path. handleSuccess sorts the ad providers, saves the settings
 * and adds one interstitial per provider. It then posts ServerOverrides, which turns off the
 * "open" interstitial, fetches hyperpush data, routes the launch intent and decides whether a
 * reward video is offered. Closing the loader shows the "open" interstitial unless a reward video
 * is pending, and AdvertisingCallback carries on the action named when an ad closes. The nested
 * listener classes read and write this activity's fields (serverResponse, the reward flags,
 * loadingScreenDialog) and the static Global settings.
 */
package com.allatro.awesomewallpaperslive;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertising;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertisingCallback;
import com.allatro.awesomewallpaperslive.api.MultiKeyboard;
import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.api.response.ButtonResponse;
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
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Main screen: shows the loader while the settings load, sets up the interstitials and hosts the
 * fragments. Its listeners are the nested classes at its end.
 */
public class MainActivity extends AppCompatActivity implements NativeAdsManager.Listener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set when the top themes preview was opened from the dynamic button.
     */
    public static boolean isCarouselFragmentLauncher = false;
    public static boolean withFacebook = true;

    /**
     * Set when the reward video is not offered, fails to initialise or reports it is unavailable.
     * LoaderDismissListener then shows the "open" interstitial instead of waiting for the video.
     */
    boolean skipVideoReward = false;
    /**
     * True from checkForVip until the user watches, declines or presses Back, or the video turns
     * unavailable. While it is true and skipVideoReward is false, dismissing the loader shows no
     * interstitial.
     */
    boolean rewardingProcessEnabled = false;
    /**
     * Set only after LoaderDismissListener has shown the "open" interstitial, so a later dismiss
     * does not show it again. It also stops the unavailable-video path from dismissing the loader
     * a second time.
     */
    boolean isLoaderDismissed = false;
    /**
     * The server's own value for the "open" interstitial, kept before ServerOverrides turns it off.
     */
    boolean openInterstitialOn = false;

    /**
     * Created in onCreate; the listeners still test it for null before use.
     */
    LoadingScreenDialog loadingScreenDialog;
    /**
     * Stays null until showRewardDialog runs, and each call replaces it with a new dialog.
     */
    Dialog rewardDialog;
    TMEAdvertising mTMEAdvertising;
    /**
     * The same callback is handed to the ad manager at construction and on every resume.
     * displayInterstitial also calls its oneClosed directly when no ad is ready.
     */
    TMEAdvertisingCallback mTMEAC;
    Supersonic mSupersonic;
    /**
     * Null until handleSuccess runs, so several methods read a non-null value as "settings
     * loaded".
     */
    ServerResponse serverResponse;
    SharedPreferences preferences;
    /**
     * Holds this activity; AdvertisingIdTask reads it from its background thread.
     */
    Context context;
    /**
     * Asks for two native ads, which feed the apply page carousel and the top themes list.
     */
    NativeAdsManager nativeAdsManager;

    /**
     * Both receivers are kept so onDestroy can unregister exactly the instances registered in
     * onCreate.
     */
    private RequiredAppReceiver requiredAppReceiver;
    private ApplyDismissReceiver applyDismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Experiments.getInstance().setContext(getApplicationContext());

        // The callback must exist before TMEAdvertising is built, because the constructor receives
        // it.
        mTMEAC = new AdvertisingCallback(this);
        mTMEAdvertising = new TMEAdvertising(mTMEAC, this);
        mSupersonic = SupersonicFactory.getInstance();

        // The loader is shown before any content, and this activity listens to its booster
        // checkbox through onCheckedChanged.
        loadingScreenDialog = new LoadingScreenDialog(this, R.style.LoadingDialog, this);
        loadingScreenDialog.setOnDismissListener(new LoaderDismissListener(this));
        loadingScreenDialog.show();
        loadingScreenDialog.boosterCheckBox.setOnCheckedChangeListener(this);

        // The main pager goes in first and, as swapToFragment rules, is never put on the back
        // stack.
        swapToFragment(BaseConstants.fragmentType.MAIN_FRAGMENT);

        requiredAppReceiver = new RequiredAppReceiver(this);
        // Listens for broadcasts whose action equals this package name; RequiredAppReceiver then
        // restarts this screen.
        registerReceiver(requiredAppReceiver, new IntentFilter(getPackageName()));
        applyDismissReceiver = new ApplyDismissReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(applyDismissReceiver, new IntentFilter(BaseConstants.APPLY_BUTTON_DISMISS_AD));

        // This activity is the listener, so onAdsLoaded or onAdError is called when loading ends.
        nativeAdsManager = new NativeAdsManager(this, BaseConstants.CAROUSEL_FIRST_NATIVE_AD, 2);
        nativeAdsManager.setListener(this);
        nativeAdsManager.loadAds();

        SettingsRequest request = Global.buildSettingsRequest(this);
        // SettingsCallback sends a reply to handleSuccess and a failure to handleError, so one of
        // the two always runs for this request.
        NetService.getRestApi("cdn", this).getSettings(request.tv, request.t, request.l, request.c, request.cr,
                request.e, request.ds, request.dst, request.s, request.p, request.sv, new SettingsCallback(this));
        // The real-time download is reported once; RealTimeRequestCallback records it.
        if (!preferences.getBoolean(BaseConstants.REAL_TIME_REQUEST, false)) {
            NetService.getRestApi("harvester", this).getRealTimeDownloads(request.c, request.l, request.t,
                    BuildConfig.VERSION_CODE, request.ds, "https://play.google.com/store/apps/details?id=" + getPackageName(),
                    new RealTimeRequestCallback(this));
        }
        // The callback gets the application context; it stores the list on success and restores
        // the last stored list on failure.
        NetService.getRestApi("cdn", this).getMultiKeyboard(new KeyboardsCallback(getApplicationContext()));
    }

    /**
     * Resumes the ad manager with its callback, then reports the screen of whatever fragment sits
     * in the container.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTMEAdvertising.onResume(mTMEAC, this);
        customOnResume(getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /**
     * Ads are paused before the activity's own pause runs.
     */
    @Override
    protected void onPause() {
        mTMEAdvertising.onPause();
        super.onPause();
    }

    /**
     * Receivers registered in onCreate must be removed here or they would outlive the activity. A
     * loader still showing is dismissed so its window does not outlive it.
     */
    @Override
    protected void onDestroy() {
        mTMEAdvertising.onDestroy();
        unregisterReceiver(requiredAppReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(applyDismissReceiver);
        if (loadingScreenDialog != null && loadingScreenDialog.isShowing()) {
            loadingScreenDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs for a server reply and also for the stored or default settings chosen by handleError.
     */
    void handleSuccess(ServerResponse response) {
        serverResponse = response;
        // Sorts in place by ascending priority.start, so addInterstitials adds providers in that
        // order. For example, starts 5, 1 and 3 are added as 1, 3 and then 5.
        Collections.sort(serverResponse.advertising.providers, new ProviderPriorityComparator(this));
        mTMEAdvertising.setAdvertisingData(serverResponse.advertising);
        // Kept for the widgets, the carousel and the next start without a connection.
        preferences.edit().putString("settings_json", new Gson().toJson(serverResponse))
                .putBoolean(BaseConstants.IS_SETTINGS_JSON_AVAILABLE, true).commit();
        // Experiments get the new settings before any interstitial or page reads them.
        Experiments.getInstance().setExperiments(serverResponse.experiments);
        // Read here, before the posted ServerOverrides turns "open" off, so
        // overrideInterstitialBehaviour can restore the server's value later.
        openInterstitialOn = Global.getInterstitialOnObject(TMEActivityStateConsts.ACTION_OPEN).enabled;
        addInterstitials();

        ApplyThemePage.updateDynamicButton(this);
        // If the native ads finished first, onAdsLoaded found no settings and skipped the carousel
        // reload, so it is done here instead. Otherwise onAdsLoaded does it when the ads arrive.
        BaseApplyThemePage page = getApplyThemePage();
        if (page != null) {
            page.startCarousel(this);
            if (nativeAdsManager.isLoaded()) {
                page.reloadCarouselAdapter(serverResponse.promoted, nativeAdsManager);
            }
        }
        // runOnUiThread runs the overrides at once when already on the UI thread and queues them
        // otherwise.
        runOnUiThread(new ServerOverrides(this));
    }

    /**
     * Without the server the last stored settings are used, else the built-in defaults.
     */
    void handleError() {
        // SettingsCallback.success stores a server reply in Global itself, so this path must store
        // the fallback settings before calling handleSuccess.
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
        // Provider names that match no case are ignored, and the Supersonic interstitial is added
        // only after the advertising id task finishes, so it comes after all the others whatever
        // its priority.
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
            new AdvertisingIdTask(this).execute();
        } else {
            // Without Supersonic the ad manager is resumed at once, just as AdvertisingIdTask does
            // after adding its interstitial.
            mTMEAdvertising.onResume(mTMEAC, this);
        }
    }

    /**
     * Shows the interstitial of the action when the server turns it on. When none is ready the
     * action goes on at once, as if the ad had been closed.
     */
    public void displayInterstitial(String action) {
        // A missing or disabled entry ends here with no ad and no oneClosed follow-up, so the
        // action's after-ad step does not run.
        InterstitialToogleResponse interstitial = Global.getInterstitialOnObject(action);
        if (interstitial == null || !interstitial.enabled) {
            return;
        }
        // With no preferred provider, the ADS_ANY_NAME constant lets the ad manager pick one.
        String provider = interstitial.preferred != null ? interstitial.preferred : AdvertisingConsts.ADS_ANY_NAME;
        // Readiness is asked of the ad manager as a whole, not of the preferred provider. When
        // nothing is ready, oneClosed runs the after-ad step as if an ad had been closed.
        if (mTMEAdvertising.oneReady()) {
            mTMEAdvertising.showInterstitial(provider, action);
        } else {
            mTMEAC.oneClosed(action);
        }
    }

    /**
     * Ignored until the settings and the loader both exist.
     */
    void handleOneReady(String providerName) {
        if (loadingScreenDialog == null || serverResponse == null) {
            return;
        }
        // The loader ends early once the ad for "open" can be shown.
        InterstitialToogleResponse open = Global.getInterstitialOnObject(TMEActivityStateConsts.ACTION_OPEN);
        // The loader is signalled when there is no preference, when the ready provider is the
        // preferred one, or when the preferred one is not configured. With preferred P configured
        // and Q ready, nothing happens yet.
        if (open.preferred == null || open.preferred.equals(providerName) || !mTMEAdvertising.hasProvider(open.preferred)) {
            loadingScreenDialog.adLoaded();
        }
    }

    void handleOneClosed() {
        // Called from AdvertisingCallback.oneClosed, which also runs when no ad was shown at all.
        AnalyticsUtil.getInstance().sendEvent("Interstitial", "Closed", AnalyticsConstants.Labels.HOME_SCREEN);
    }

    /**
     * Tells once that the app shows ads.
     */
    void showAdsIdentifier() {
        // The flag defaults to true, so the first call shows the toast; it is cleared before the
        // toast so each later call does nothing.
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
        // ServerOverrides has just set "open" to false. Only a launcher start (ACTION_MAIN) gets
        // the server's value back, so a restart from RequiredAppReceiver keeps it off.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            Global.getInterstitialOnObject(TMEActivityStateConsts.ACTION_OPEN).enabled = openInterstitialOn;
        }
    }

    void overrideWithHyperpushData() {
        // Builds a fresh request like the settings call but without the p field; HyperpushCallback
        // stores the result in Global.
        SettingsRequest request = Global.buildSettingsRequest(this);
        NetService.getRestApi("cdn", this).getHyperpush(request.tv, request.t, request.l, request.c, request.cr,
                request.e, request.ds, request.dst, request.s, request.sv, new HyperpushCallback());
    }

    void resolveIncomingIntent() {
        // A touch action carrying a full-resolution wallpaper opens its preview on the back stack.
        // Otherwise, the required-app extra turns the pager to the apply page.
        Intent intent = getIntent();
        if (BaseConstants.TOUCH_ACTION.equals(intent.getAction()) && intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES) != null) {
            swapToFragment(BaseConstants.fragmentType.WALLPAPER_PREVIEW_FRAGMENT, intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES), null, -1, -1);
        } else if (intent.getBooleanExtra(BaseDownloadActivity.REQUIRED_APP_INSTALLED, false)) {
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
        // Only an enabled reward placement starts the video SDK, and its answer arrives later in
        // RewardedVideoCallbacks. Otherwise skipVideoReward lets the loader's dismissal show the
        // "open" interstitial.
        InterstitialToogleResponse reward = Global.getInterstitialOnObject(AdvertisingConsts.ADS_REWARD_VIDEO_HYPERPUSH);
        if (reward != null && reward.enabled) {
            rewardingProcessEnabled = true;
            mSupersonic.setRewardedVideoListener(new RewardedVideoCallbacks(this));
            mSupersonic.initRewardedVideo(this, BaseConstants.SUPERSONIC_APP_KEY, null);
        } else {
            skipVideoReward = true;
        }
    }

    void showRewardDialog() {
        // The dialog cannot be cancelled, so only the watch button, the decline button or Back
        // through RewardDialogKeyListener ends it.
        rewardDialog = new Dialog(this);
        rewardDialog.setContentView(R.layout.reward_dialog);
        rewardDialog.setCancelable(false);
        rewardDialog.findViewById(R.id.reward_watch).setOnClickListener(new WatchRewardClick(this));
        rewardDialog.findViewById(R.id.reward_decline).setOnClickListener(new DeclineRewardClick(this));
        rewardDialog.setOnKeyListener(new RewardDialogKeyListener(this));
        rewardDialog.show();
    }

    /**
     * The short form passes no argument, no images and -1 for both coordinates.
     */
    public void swapToFragment(BaseConstants.fragmentType type) {
        swapToFragment(type, null, null, -1, -1);
    }

    /**
     * Replaces the screen in R.id.fragment_container; every screen but the main pager goes on the
     * back stack, so Back returns to it.
     */
    public void swapToFragment(BaseConstants.fragmentType type, String arg, List<String> images, int x, int y) {
        // The x and y arguments are not used in the shown code.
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
            // Before the settings arrive the list gets null promoted themes, while the native ads
            // manager is passed either way.
            case TOP_THEMES_LIST_FRAGMENT:
                TopThemesFragment topThemes = new TopThemesFragment();
                topThemes.loadResources(serverResponse != null ? serverResponse.promoted : null, nativeAdsManager);
                fragment = topThemes;
                tag = BaseConstants.TOP_THEMES_FRAGMENT_TAG;
                break;
            // For the preview, arg is the theme's package and images its full-resolution
            // screenshots.
            case TOP_THEMES_PREVIEW_FRAGMENT:
                TopThemesPreviewFragment preview = new TopThemesPreviewFragment();
                preview.setPackageForTheme(arg);
                preview.setFullResImages(images);
                fragment = preview;
                tag = BaseConstants.TOP_THEMES_PREVIEW_FRAGMENT_TAG;
                break;
            // Both sticker types open the same list fragment under one tag.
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
        // Only the main pager stays off the back stack, so Back from any other screen returns to
        // it.
        if (type != BaseConstants.fragmentType.MAIN_FRAGMENT) {
            transaction.addToBackStack(tag);
        }
        // Swaps can come from broadcasts and ad callbacks after the state is saved, where a plain
        // commit throws; this commit allows the loss instead.
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so the fragment is in place before customOnResume calls it.
        getFragmentManager().executePendingTransactions();
        customOnResume(fragment);
    }

    /**
     * Sends the screen of the shown fragment to analytics.
     */
    private void customOnResume(Fragment fragment) {
        // Only these four fragment types report a screen. The main pager and the wallpaper preview
        // send nothing from here.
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
        // Returns the first page of type BaseApplyThemePage in the main pager. It returns null
        // when another screen fills the container or no such page exists.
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
        // The flag defaults to false and is set before posting, so at most one notification is
        // posted per install of the preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, false)) {
            return;
        }
        prefs.edit().putBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, true).apply();
        // Uses the market scheme, so the store app opens the package's page.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // The notification id is the title's string resource id, so a second post with it would
        // replace this one. autoCancel removes it once tapped.
        Notification notification = new Notification.Builder(activity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.rate_notification_title))
                .setContentText(activity.getString(R.string.rate_notification_text))
                .setContentIntent(PendingIntent.getActivity(activity, 0, store, 0))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE)).notify(R.string.rate_notification_title, notification);
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.SHOW_RATE_US_NOTIFICATION, AnalyticsConstants.Actions.SHOW, AnalyticsConstants.Labels.HOME_SCREEN);
    }

    @Override
    public void onAdsLoaded() {
        // If the settings are not in yet, this reload is skipped, and handleSuccess performs it
        // once it sees isLoaded.
        BaseApplyThemePage page = getApplyThemePage();
        if (page != null && serverResponse != null) {
            page.reloadCarouselAdapter(serverResponse.promoted, nativeAdsManager);
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // A failure is only logged, and the carousel is then never reloaded with ads from this
        // manager.
        Log.d("ADS_TAG", "native ads failed " + adError.getErrorMessage());
    }

    /**
     * The loader's booster checkbox turns the battery booster on.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state is handed to the dialog together with this activity.
        loadingScreenDialog.setBoosterCheckBox(isChecked, this);
    }

    /**
     * Keeps the hyperpush themes for the themes screen.
     */
    static class HyperpushCallback implements Callback<HyperpushResponse> {
        /**
         * The themes are kept in Global, where other screens read them.
         */
        public void success(HyperpushResponse response, Response r) {
            Global.setHyperpush(response);
        }

        public void failure(RetrofitError error) {
            // On failure Global's hyperpush value is left as it was.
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

        /**
         * The list is stored on success, so a later start without a connection can restore it in
         * failure.
         */
        public void success(MultiKeyboardResponse response, Response r) {
            MultiKeyboard.response = response;
            MultiKeyboard.storeMultiKeyboardResponse(context, response);
        }

        public void failure(RetrofitError error) {
            // Falls back to whatever list an earlier start stored.
            MultiKeyboard.response = MultiKeyboard.restoreMultiKeyboardResponse(context);
        }
    }

    /**
     * Supersonic's events for the reward video; they change the reward flags and the loader, which
     * together decide whether the "open" interstitial follows.
     */
    static class RewardedVideoCallbacks implements RewardedVideoListener {
        final MainActivity activity;

        RewardedVideoCallbacks(MainActivity activity) {
            this.activity = activity;
        }

        public void onRewardedVideoInitSuccess() {
            Log.d("Reward","Reward Video Initialized successfully");
        }

        public void onRewardedVideoInitFail(SupersonicError error) {
            // A failed start means no video, so dismissing the loader will show the "open"
            // interstitial.
            activity.skipVideoReward = true;
        }

        public void onRewardedVideoAdOpened() {
        }

        public void onRewardedVideoAdClosed() {
            Log.d("Reward","Video Closed");
        }

        //show video only if available
        //called when the video availability changed;canShowRewardedVideo() has now a new value
        public void onVideoAvailabilityChanged(boolean available) {
            // When the video is unavailable, both flags switch so the loader's dismissal shows the
            // "open" interstitial. The loader is dismissed only if it was not handled yet and an
            // interstitial is ready to take the video's place.
            if (!available) {
                activity.skipVideoReward = true;
                activity.rewardingProcessEnabled = false;

                if (activity.loadingScreenDialog != null && !activity.isLoaderDismissed && activity.mTMEAdvertising.oneReady()) {
                    activity.loadingScreenDialog.dismiss();
                }
                Log.d("Reward","Video not availale");
            } else {
                //canShowRewardedVideo() just turned true

                if(activity.loadingScreenDialog != null) {
                    activity.loadingScreenDialog.dismiss();
                }

                Log.d("Reward","Video reward in progress");
                activity.showRewardDialog();
            }
        }

        public void onVideoStart() {
        }

        public void onVideoEnd() {

        }

        //called when rewarded video is viewed completely and the reward should be given
        public void onRewardedVideoAdRewarded(Placement placement) {
            // A fully watched video closes the reward dialog, and no "open" interstitial follows
            // on this path.
            if(activity.rewardDialog != null) {
                activity.rewardDialog.dismiss();
            }
        }

        public void onRewardedVideoShowFail(SupersonicError error) {
        }

    }

    /**
     * Posted by handleSuccess once the settings are applied. Its steps must run in order, because
     * overrideInterstitialBehaviour can only restore "open" after the loop turns it off.
     */
    static class ServerOverrides implements Runnable {
        final MainActivity activity;

        ServerOverrides(MainActivity activity) {
            this.activity = activity;
        }

        public void run() {

            //foreach interstitial, if there is the "open" interstitial it should be disabled
            for (InterstitialToogleResponse response :
                    activity.serverResponse.advertising.interstitialsOn) {
                // Every entry named "open" is turned off, not just the first one found.
                if (response.name.equals(TMEActivityStateConsts.ACTION_OPEN)) {
                    response.enabled = false;
                }
            }
            activity.overrideInterstitialBehaviour();

            activity.overrideWithHyperpushData();

            activity.resolveIncomingIntent();

            // Runs last, once the incoming intent has chosen the screen.
            activity.checkForVip();
        }
    }

    static class WatchRewardClick implements View.OnClickListener {
        final MainActivity activity;

        WatchRewardClick(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * The dialog stays open here and closes from onRewardedVideoAdRewarded once the video is
         * fully watched.
         */
        public void onClick(View v) {
            activity.mSupersonic.showRewardedVideo("HyperpushRewardVideo");
            activity.rewardingProcessEnabled = false;
        }
    }

    static class DeclineRewardClick implements View.OnClickListener {
        final MainActivity activity;

        DeclineRewardClick(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Declining ends the reward path and shows the "open" interstitial at once, without
         * waiting for the loader.
         */
        public void onClick(View v) {
            activity.rewardingProcessEnabled = false;
            activity.rewardDialog.dismiss();
            activity.displayInterstitial(TMEActivityStateConsts.ACTION_OPEN);
        }
    }

    static class RewardDialogKeyListener implements DialogInterface.OnKeyListener {
        final MainActivity activity;

        RewardDialogKeyListener(MainActivity activity) {
            this.activity = activity;
        }

        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back acts like decline and is consumed; other keys return false so the dialog
            // handles them as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.rewardingProcessEnabled = false;
                activity.rewardDialog.dismiss();
                activity.displayInterstitial(TMEActivityStateConsts.ACTION_OPEN);
                return true;
            }

            return false;
        }
    }

    static class RequiredAppReceiver extends BroadcastReceiver {
        final MainActivity activity;

        RequiredAppReceiver(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * CLEAR_TASK with NEW_TASK starts this screen in a fresh task in place of the old one. The
         * extra makes resolveIncomingIntent open the apply page, and the non-launcher action keeps
         * "open" off.
         */
        public void onReceive(Context context, Intent bIntent) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(BaseDownloadActivity.REQUIRED_APP_INSTALLED, true);
            activity.startActivity(intent);
        }
    }

    static class RealTimeRequestCallback implements Callback<Object> {
        final MainActivity activity;

        RealTimeRequestCallback(MainActivity activity) {
            this.activity = activity;
        }

        public void success(Object o, Response response) {
            // Once a call succeeds, onCreate no longer sends it; a failure leaves the flag unset,
            // so the next start tries again.
            activity.preferences.edit().putBoolean(BaseConstants.REAL_TIME_REQUEST, true).apply();
        }

        public void failure(RetrofitError error) {}
    }

    static class SettingsCallback implements Callback<ServerResponse> {
        final MainActivity activity;

        SettingsCallback(MainActivity activity) {
            this.activity = activity;
        }

        public void success(ServerResponse serverResponse, Response response) {
            // Global gets the reply before handleSuccess reads it through
            // Global.getInterstitialOnObject.
            Global.setServerResponse(serverResponse);
            activity.handleSuccess(serverResponse);
        }


        public void failure(RetrofitError error) {
            // Any network or parsing failure falls back to the stored or default settings.
            activity.handleError();
        }
    }

    static class LoaderDismissListener implements DialogInterface.OnDismissListener {
        final MainActivity activity;

        LoaderDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * When a reward is pending, nothing happens and isLoaderDismissed stays false, so a later
         * dismiss from the video callbacks can still show the ad.
         */
        public void onDismiss(DialogInterface dialog) {
            if (!activity.isLoaderDismissed) {
                // the loader screen was dismissed
                if (!activity.rewardingProcessEnabled || activity.skipVideoReward) {
                    // the video reward was skipped or will not be shown
                    activity.displayInterstitial(TMEActivityStateConsts.ACTION_OPEN);
                    activity.isLoaderDismissed = true;
                }
            }
        }
    }

    static class AdvertisingCallback implements TMEAdvertisingCallback {
        final MainActivity activity;

        AdvertisingCallback(MainActivity activity) {
            this.activity = activity;
        }

        public void oneReady(String providerName) {
            activity.handleOneReady(providerName);
        }

        /**
         * Showing an ad needs no action here.
         */
        public void onShow(String providerName,
                              String placementId) {}

        /**
         * Runs after an ad closes, and also straight from displayInterstitial when none was ready,
         * with the action that asked for the ad.
         */
        public void oneClosed(String buttonName) {
            activity.handleOneClosed();


            // Fragment and view work must run on the UI thread, whatever thread this callback
            // arrives on.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof BaseMainFragment) {
                        ((BaseMainFragment) fragment).initMovingHand();
                    }

                    // The ads notice is shown only when the pager's current page is the apply
                    // page.
                    Fragment currentPage;
                    if (fragment instanceof BaseMainFragment) {
                        currentPage = ((BaseMainFragment) fragment).pages.get(((BaseMainFragment) fragment).viewPager.getCurrentItem());
                    } else {
                        currentPage = null;
                    }
                    if (currentPage instanceof BaseApplyThemePage) {
                        activity.showAdsIdentifier();
                    }

                }
            });



            // A null action has nothing left to do after the UI work above.
            if (buttonName == null) return;
            switch (buttonName) {
                case TMEActivityStateConsts.ACTION_BTN_SET:
                    // The extra is true, so ApplyDismissReceiver opens the top themes list.
                    Intent intent = new Intent(BaseConstants.APPLY_BUTTON_DISMISS_AD);
                    intent.putExtra(BaseConstants.APPLY_BUTTON_DISMISS_AD, true);
                    // Broadcast locally; the ApplyDismissReceiver opens the top themes
                    // list.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                    break;
                case TMEActivityStateConsts.ACTION_BTN_MORETH:
                    Utils.moreApps(activity);
                    break;
                // A dynamic button with no screenshots opens its store link. With screenshots, it
                // opens their preview by the button's id and marks that the preview came from the
                // button.
                case TMEActivityStateConsts.ACTION_BTN_DYNAMIC:
                    ButtonResponse button = Global.getDynamicButton(activity);
                    assert (button != null);
                    if (button.screenshots == null || button.screenshots.size() <= 0) {
                        Utils.openGooglePlay(activity, button.url);
                    } else {
                        activity.swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, button.id, button.screenshots, -1, -1);
                        MainActivity.isCarouselFragmentLauncher = true;
                    }
                    break;
            }

        }

        /**
         * Each failure is checked here so the loader is not held for ads that cannot come.
         */
        public void oneFailed(final String providerName)
        {
            Log.d("ADS_TAG", "provider failed" + providerName);

            if(activity.loadingScreenDialog != null) {
                // When every provider has failed, the loader is signalled so it does not wait any
                // longer.
                if (activity.mTMEAdvertising.allFailed()) {
                    activity.loadingScreenDialog.adLoaded();
                } else {
                    InterstitialToogleResponse interstitialResponse = Global.getInterstitialOnObject(TMEActivityStateConsts.ACTION_OPEN);
                    Log.d("ADS_TAG", interstitialResponse.preferred + " " + activity.mTMEAdvertising.oneInterstitialLoaded());
                    // When the preferred "open" provider fails but some other interstitial has
                    // loaded, the loader is signalled because that other ad can be shown.
                    if (interstitialResponse.preferred != null && interstitialResponse.preferred.equals(providerName)
                            && activity.mTMEAdvertising.oneInterstitialLoaded()) {
                        activity.loadingScreenDialog.adLoaded();
                    }
                }
            }
        }
    }

    static class ProviderPriorityComparator implements Comparator<ProviderResponse> {
        final MainActivity activity;

        ProviderPriorityComparator(MainActivity activity) {
            this.activity = activity;
        }

        public int compare(ProviderResponse o1, ProviderResponse o2) {
            // Orders by ascending priority.start and returns 0 for equal starts. Collections.sort
            // is stable, so providers that tie keep the server's order.
            return o1.priority.start < o2.priority.start ? -1 : (o1.priority.start == o2.priority.start ? 0 : 1);
        }
    }

    static class AdvertisingIdTask extends AsyncTask<Void, Void, Void> {
        final MainActivity activity;
        String mUserId = null;

        AdvertisingIdTask(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * getAdvertisingIdInfo must not be called on the main thread, hence this background step.
         * Any exception leaves mUserId null, and that null is passed on as it is.
         */
        protected Void doInBackground(Void... voids){
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.context);
                mUserId = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Back on the UI thread, the Supersonic interstitial is added with the id read (or null),
         * and then the ad manager is resumed.
         */
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            activity.mTMEAdvertising.addInterstitialSupersonic("SUPERSONIC_APP_KEY/Interstitial/DefaultInterstitial",mUserId);
            activity.mTMEAdvertising.onResume(activity.mTMEAC, activity);
        }
    }

    static class ApplyDismissReceiver extends BroadcastReceiver {
        final MainActivity activity;

        ApplyDismissReceiver(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * A null intent is ignored. A missing extra defaults to true, so a bare broadcast also
         * opens the top themes list.
         */
        public void onReceive(Context context, Intent intent) {
            // We got notification. Start transition
            boolean launchTopThemesFragment;
            if (intent != null) {
                launchTopThemesFragment = intent.getBooleanExtra(BaseConstants.APPLY_BUTTON_DISMISS_AD,true);
                if (launchTopThemesFragment) {
                    activity.swapToFragment(BaseConstants.fragmentType.TOP_THEMES_LIST_FRAGMENT);
                }
            }
        }
    }
}
