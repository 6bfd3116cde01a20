/*
 * Drives MainActivity through its buttons and dialogs on the Robolectric clock, starting each case
 * with AppTest's startMain. The helpers find the fragment in the container and views on the
 * apply-theme page. They count interstitials from the change in provider priorities and take
 * started-activity intents off the application's queue. Most tests compare shows() before and
 * after an action to check whether exactly one ad ran. The intent queue is shared, so helpers
 * drain it before an action whose intent they read.
 */
package com.allatro.awesomewallpaperslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.awesomewallpaperslive.advertising.TMEAdvertising;
import com.allatro.awesomewallpaperslive.api.response.ButtonResponse;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.api.response.ProviderResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.fragments.BaseMainFragment;
import com.allatro.awesomewallpaperslive.fragments.WallpapersPreviewFragment;
import com.allatro.awesomewallpaperslive.store.TopThemesFragment;
import com.allatro.awesomewallpaperslive.store.TopThemesPreviewFragment;
import com.allatro.awesomewallpaperslive.themes.ThemesActivity;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Experiments;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.views.BalloonCoverDialog;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen's jobs (start, apply, dynamic button, more themes, carousel, reward) and the
 * rules they rest on, through the buttons the user presses.
 */
public class MainActivityTest extends AppTest {

    /**
     * The fragment currently in the main container, which tells which screen is showing.
     */
    private static Fragment shown(MainActivity a) {
        return a.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Ids are looked up only inside the apply-theme page's view, not the whole activity.
     */
    private static View view(MainActivity a, int id) {
        return a.getApplyThemePage().getView().findViewById(id);
    }

    /** Interstitials shown so far: each show adds its provider's change (1 here) to its priority. */
    private static int shows(MainActivity a) {
        // Sums current minus start over every provider. Example: providers at (start 0, current 1)
        // and (start 2, current 2) give 1.
        int n = 0;
        for (ProviderResponse p : a.serverResponse.advertising.providers) {
            n += p.priority.current - p.priority.start;
        }
        return n;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call removes one intent from the queue, so a second call returns the next one, or null.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses the button and returns the first screen it starts. */
    private static Intent press(MainActivity a, int id) {
        while (next() != null) ;
        // The queue was emptied just before, so the intent read after the 500 ms run comes from
        // this click.
        view(a, id).performClick();
        run(500);
        return next();
    }

    @Test
    public void startLoadsServerSettingsShowsOpenAdAndMainPager() {
        MainActivity a = startMain();
        // The loading screen must be gone before the main pager counts as shown.
        assertTrue(a.isLoaderDismissed);
        assertFalse(a.loadingScreenDialog.isShowing());
        assertTrue(shown(a) instanceof BaseMainFragment);
        assertEquals("Violet Theme", ((TextView) view(a, R.id.dynamic_button)).getText().toString());
        // The number of interstitials the advertising object reports after the load completes.
        assertEquals(4, a.mTMEAdvertising.getInterstitalsCount());
        // "open" prefers admob (priority start 0, change 1): shown once
        assertEquals(1, a.serverResponse.advertising.providers.get(0).priority.current);
        // The open ad is the only interstitial shown during startup.
        assertEquals(1, shows(a));
    }

    @Test
    public void withoutServerStoredSettingsElseDefaultsAreUsedWithProvidersSorted() {
        // With the server stopped the settings request fails, so the activity must use what is
        // stored in preferences.
        server.stop();
        // Nulled so AppTest's stopServer does not stop it a second time.
        server = null;
        ServerResponse stored = Global.getDefaultServerResponse();
        // An uncommon value that only the stored copy carries, so reading it back proves the
        // stored settings were used.
        stored.loadingTopThemes = 7;
        // The settings are stored as Gson JSON under "settings_json", the key the activity reads
        // them from.
        prefs().edit().putString("settings_json", new Gson().toJson(stored)).commit();
        MainActivity a = startMain();
        assertEquals(7, a.serverResponse.loadingTopThemes);
        List<Integer> starts = new ArrayList<>();
        for (ProviderResponse p : a.serverResponse.advertising.providers) {
            starts.add(p.priority.start);
        }
        List<Integer> sorted = new ArrayList<>(starts);
        Collections.sort(sorted);
        // Equal to its sorted copy only if the providers are in ascending order of priority start.
        assertEquals(sorted, starts);

        // Without stored settings and without a server, the built-in defaults are the last source
        // left.
        prefs().edit().clear().commit();
        MainActivity b = startMain();
        assertNotEquals(7, b.serverResponse.loadingTopThemes);
        // The default settings name this provider as preferred for the open placement.
        assertEquals("mobilecore", Global.getInterstitialOnObject("open").preferred);
    }

    @Test
    public void applyShowsAdThenTopThemesActivatedBalloonsAndRateNotification() {
        MainActivity a = startMain();
        // Ad count before the click, so the assertion below checks that exactly one more is shown.
        int before = shows(a);
        view(a, R.id.apply_theme).performClick();
        run(500);
        assertEquals(before + 1, shows(a));
        assertTrue(shown(a) instanceof TopThemesFragment);
        View top = shown(a).getView();
        assertEquals(View.VISIBLE, top.findViewById(R.id.activattext).getVisibility());
        assertNotEquals(View.VISIBLE, top.findViewById(R.id.activatedtext).getVisibility());
        // The applied flag is stored at once, before the top-themes screen finishes loading.
        assertTrue(prefs().getBoolean("isThemeApplied", false));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Applying posts one notification, the rate notification.
        assertEquals(1, shadowOf(nm).size());

        run(2000); // loadingTopThemes: 2 s
        assertEquals(View.VISIBLE, top.findViewById(R.id.activatedtext).getVisibility());
        assertNotEquals(View.VISIBLE, top.findViewById(R.id.activattext).getVisibility());
        // The balloon cover is expected as the newest dialog once the activated text appears.
        Dialog balloons = ShadowDialog.getLatestDialog();
        assertTrue(balloons instanceof BalloonCoverDialog && balloons.isShowing());

        // Tapping the balloons away and going back before their 3 seconds are up
        balloons.dismiss();
        a.getFragmentManager().popBackStackImmediate(); // Back as the platform takes it
        // Runs past the balloons' 3 seconds, after which the main pager must still be shown.
        run(3000);
        assertTrue(shown(a) instanceof BaseMainFragment);
    }

    @Test
    public void dynamicButtonOpensPreviewWithScreenshotsElseRatesApp() {
        MainActivity a = startMain();
        ButtonResponse button = Global.getServerResponse().dynamicButton;
        // With no dynamic button in the settings, the press must open the app's own store page
        // instead.
        Global.getServerResponse().dynamicButton = null;
        Intent rate = press(a, R.id.dynamic_button);
        assertTrue(rate.getDataString().contains("details?id=" + a.getPackageName()));

        Global.getServerResponse().dynamicButton = button;
        // With the button present no activity starts; the preview screen replaces the main pager
        // instead.
        assertNull(press(a, R.id.dynamic_button));
        // Gives the preview 2.5 s to load its screenshots from the server.
        run(2500);
        assertTrue(shown(a) instanceof TopThemesPreviewFragment);
        ViewGroup deck = shown(a).getView().findViewById(R.id.swipe_deck);
        // One card per screenshot, each with its image loaded.
        assertEquals(2, deck.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) deck.getChildAt(i).findViewById(R.id.offer_image)).getDrawable());
        }
        shown(a).getView().findViewById(R.id.daart).performClick();
        // The preview's button opens the store page of the theme the button offers.
        assertTrue(next().getDataString().contains("details?id=com.jb.gosms.pctheme.violet"));
    }

    @Test
    public void moreThemesShowsAdThenThemesScreenElseStoreSearch() {
        MainActivity a = startMain();
        int before = shows(a);
        // Hyperpush data is loaded at startup, which routes more-themes to ThemesActivity.
        assertNotNull(Global.getHyperpush());
        assertEquals(ThemesActivity.class.getName(), press(a, R.id.more_themes).getComponent().getClassName());
        // Exactly one interstitial is shown before the themes screen opens.
        assertEquals(before + 1, shows(a));
        // Without hyperpush data the same button falls back to a store search.
        Global.setHyperpush(null);
        assertTrue(press(a, R.id.more_themes).getDataString().contains("search?q="));
    }

    @Test
    public void carouselAutoScrollsAndTracksCoverViewOnce() throws Exception {
        // Experiments is a singleton that remembers events already sent; resetting it lets this
        // test see the view event sent again.
        Field instance = Experiments.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // events already sent by earlier tests
        MainActivity a = startMain();
        BaseMainFragment main = (BaseMainFragment) shown(a);
        // The carousel only runs while the apply-theme page is the pager's current page.
        main.viewPager.setCurrentItem(main.pages.indexOf(a.getApplyThemePage()), false);
        ViewPager carousel = (ViewPager) view(a, R.id.carousel);
        int count = carousel.getAdapter().getCount();
        assertEquals(5, count); // three themes, two ads
        int at = carousel.getCurrentItem();
        // One auto-scroll step takes 5 s and wraps around: from item 4 of 5, the next is 0.
        run(5000);
        assertEquals((at + 1) % count, carousel.getCurrentItem());
        // Two full cycles, 2 × 5 × 5000 = 50 s; the cover view event must still have been sent
        // only once.
        run(2 * count * 5000);
        assertEquals(1, Collections.frequency(server.events(), "/experiments/event?a=view&v=41"));

        // Swiped far off and back, the page's new carousel still reports the pages it shows
        main.viewPager.setCurrentItem(main.pages.size() - 1, false);
        run(500);
        main.viewPager.setCurrentItem(main.pages.indexOf(a.getApplyThemePage()), false);
        // Cleared so only log lines from the new carousel's scrolling are checked.
        ShadowLog.clear();
        run(5000);
        assertTrue(ShadowLog.getLogsForTag("Experiment").stream().anyMatch(l -> l.msg.startsWith("Scrolled to")));
    }

    /** Turns the reward placement on as the server would, and checks the offer shows. */
    private MainActivity offerReward() {
        MainActivity a = startMain();
        InterstitialToogleResponse reward = new InterstitialToogleResponse();
        reward.name = "HyperpushRewardVideo";
        reward.enabled = true;
        // Adds the reward placement as enabled in the live settings; checkForVip reads it when
        // deciding to show the offer.
        a.serverResponse.advertising.interstitialsOn.add(reward);
        a.checkForVip();
        run(300);
        assertTrue(a.rewardDialog.isShowing());
        return a;
    }

    @Test
    public void watchingRewardClosesOfferWithoutAd() {
        MainActivity a = offerReward();
        int before = shows(a);
        a.rewardDialog.findViewById(R.id.reward_watch).performClick();
        run(300);
        assertFalse(a.rewardDialog.isShowing());
        // Watching the reward closes the offer without counting an interstitial.
        assertEquals(before, shows(a));
    }

    @Test
    public void declineOrBackClosesOfferAndShowsOpenAd() {
        MainActivity a = offerReward();
        int before = shows(a);
        a.rewardDialog.findViewById(R.id.reward_decline).performClick();
        run(300);
        assertFalse(a.rewardDialog.isShowing());
        // Declining shows the open ad once.
        assertEquals(before + 1, shows(a));

        a.checkForVip();
        run(300);
        Dialog offer = a.rewardDialog;
        assertTrue(offer.isShowing());
        // Back on the offer counts as a decline, so a second open ad follows.
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(300);
        assertFalse(offer.isShowing());
        assertEquals(before + 2, shows(a));
    }

    @Test
    public void interstitialActionGoesOnAtOnceWithoutReadyAdAndNotWhenDisabled() {
        MainActivity a = startMain();
        Global.setHyperpush(null);
        // A new advertising object with nothing loaded, so no interstitial can be ready.
        a.mTMEAdvertising = new TMEAdvertising(a.mTMEAC, a); // no ad ready
        while (next() != null) ;
        // With no ad ready the action runs at once, so the store search starts without running the
        // looper.
        a.displayInterstitial("btn_moreth");
        assertTrue(next().getDataString().contains("search?q="));
        // Disabling the placement in the settings must suppress the action itself, not only the
        // ad.
        Global.getInterstitialOnObject("btn_moreth").enabled = false;
        a.displayInterstitial("btn_moreth");
        run(300);
        assertNull(next());
    }

    @Test
    public void widgetTapOpensWallpaperPreviewWithoutOpenAd() {
        // A wallpaper served by the test server, passed as the widget tap would pass it.
        String url = server.url() + "images/wallpapers/wallpaper1.png";
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent(BaseConstants.TOUCH_ACTION)
                .putExtra(BaseConstants.WALLPAPER_FULL_RES, url)).setup().get();
        run(3000);
        assertTrue(shown(a) instanceof WallpapersPreviewFragment);
        assertEquals(url, shown(a).getArguments().getString(WallpapersPreviewFragment.URL_CONST));
        // A launch from the widget turns the open placement off, so no open ad is shown.
        assertFalse(Global.getInterstitialOnObject("open").enabled);
    }
}
