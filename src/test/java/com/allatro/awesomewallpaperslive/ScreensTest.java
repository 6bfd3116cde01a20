/*
 * Drives the app's receivers, services, widgets and secondary activities the way the system or
 * another screen would start them, then checks the intents, notifications and views that result.
 * The helpers stand in for the platform's side. deliver finds the manifest's receivers for a
 * broadcast and runs each one. network switches connectivity, and nextActivity and nextService
 * take started intents from the application's queues. widgetFactory builds the widget adapter
 * factory as the launcher does, and onlyWebPage leaves only a browser able to open a given URL.
 * The shared application, preferences and notification manager persist within each test, so tests
 * compare counts and clear state before a later step.
 */
package com.allatro.awesomewallpaperslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import com.allatro.awesomewallpaperslive.api.*;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.batteryboost.*;
import com.allatro.awesomewallpaperslive.services.ActivateNotificationService;
import com.allatro.awesomewallpaperslive.themes.ThemesActivity;
import com.allatro.awesomewallpaperslive.util.*;
import com.allatro.awesomewallpaperslive.widget.*;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.pelderen.livewallpaper.TMEBannerPreference;
import com.pelderen.utils.Helper;

import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import retrofit.*;
import retrofit.client.Response;

/** What the system or another screen starts, driven as the platform drives it. */
public class ScreensTest extends AppTest {

    /**
     * The test application, which records every started activity, service and sent broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Its shadow keeps posted notifications so tests can count them, read them and send their
     * content intents.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Moves the main looper's clock forward by the given time and runs the work that becomes due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper past a frame, which lifts the layout barrier of a new window. */
    private static void idle() {
        // 50 ms covers more than one of the 16 ms frames AppTest sets on the paused choreographer.
        idle(50);
    }

    /** Delivers a broadcast to the receivers the manifest declares for it, as the platform does. */
    private void deliver(Intent intent) throws Exception {
        // Only receivers whose manifest entry matches the intent are run. Each is built through a
        // public no-argument constructor, as the platform builds them.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getConstructor().newInstance()).onReceive(app, intent);
        }
        // Receivers often post work to the main thread, so the looper runs before the caller
        // checks results.
        idle();
    }

    /** Sets the active network (null: offline) and returns the one before. */
    private NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        // A null network info makes the app see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    private static void assertStarted(Class<?> component, Intent intent) {
        assertEquals(component.getName(), intent.getComponent().getClassName());
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    private static boolean hasText(View v, String text) {
        // contentEquals compares the shown CharSequence, so styled text still matches plain text.
        boolean found = v instanceof TextView && text.contentEquals(((TextView) v).getText());
        // Depth-first search over the child views that stops at the first match.
        for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = hasText(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    private static <T> Callback<T> into(Consumer<? super T> sink) {
        return new Callback<T>() {
            public void success(T t, Response r) { sink.accept(t); }
            // A failed request is rethrown, so a network error fails the test instead of going
            // unnoticed.
            public void failure(RetrofitError e) { throw e; }
        };
    }

    /** The widgets' adapter service, asked for a widget's items as the launcher asks it. */
    private RemoteViewsService.RemoteViewsFactory widgetFactory(int sender) {
        // Widget id 7 and the sender value are the extras the service reads to choose where its
        // items come from.
        Intent intent = new Intent(app, WallpapersWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7).putExtra("sender_information", sender);
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(WallpapersWidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        f.onCreate();
        return f;
    }

    /** Leaves no store app on the device, and a browser for the one web page. */
    private void onlyWebPage(String url) {
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // device without a store app.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this exact https URL resolves, so the store's market link fails and the code must
        // fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void widgetItems_fetchedOnline_cachedSettingsOffline() throws Exception {
        RemoteViewsService.RemoteViewsFactory online = widgetFactory(2);
        // Gives the factory 3 s to fetch the wallpapers from the server.
        run(3000);
        assertEquals(10, online.getCount());
        // The fetched settings are also written to preferences, which the offline case below
        // reads.
        assertEquals(10, Utils.readServerResponseFromSharedPref(app).wallpapers.size());
        RemoteViews[] item = new RemoteViews[1];
        // getViewAt runs off the main thread, as the launcher's binder calls do, so blocking image
        // loading inside it is allowed.
        Thread binder = new Thread(() -> item[0] = online.getViewAt(0));
        binder.start();
        binder.join();
        // Applying the RemoteViews inflates the real cell, so the loaded drawable can be checked.
        View cell = item[0].apply(app, new LinearLayout(app));
        assertNotNull(((ImageView) cell.findViewById(R.id.widgetItem)).getDrawable());

        network(null);
        // Offline, a new factory still reports the same 10 items from the cached settings.
        assertEquals(10, widgetFactory(1).getCount());
    }

    @Test
    public void widgetTap_opensPreview_flipperButtonsMove() throws Exception {
        String url = server.url() + "images/wallpapers/wallpaper1.png";
        // Both widget types must route a tap to MainActivity with the wallpaper URL.
        for (Class<?> widget : new Class<?>[] {StackWallpapersWidget.class, FlipperWallpapersWidget.class}) {
            deliver(new Intent(BaseConstants.TOUCH_ACTION).setClass(app, widget)
                    .putExtra("wallpapers.widget.EXTRA_ITEM", 3).putExtra(BaseConstants.WALLPAPER_FULL_RES, url));
            Intent open = nextActivity();
            assertStarted(MainActivity.class, open);
            assertEquals(BaseConstants.TOUCH_ACTION, open.getAction());
            assertEquals(url, open.getStringExtra(BaseConstants.WALLPAPER_FULL_RES));
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Inflates the flipper widget's layout as the launcher would show it.
        View view = widgets.getViewFor(widgets.createWidget(FlipperWallpapersWidget.class, R.layout.favorite_widget_1));
        AdapterViewFlipper flipper = view.findViewById(R.id.flipper);
        // The launcher's adapter for the service's items; here three plain ones.
        flipper.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        // Each step is a button and the child expected afterwards: next goes from 0 to 1, then
        // previous returns to 0.
        for (int[] step : new int[][] {{R.id.next_button, 1}, {R.id.prev_button, 0}}) {
            view.findViewById(step[0]).performClick();
            // The button sends a broadcast; delivering the newest one runs the widget's receiver,
            // which moves the flipper.
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            deliver(sent.get(sent.size() - 1));
            assertEquals(step[1], flipper.getDisplayedChild());
        }
    }

    @Test
    public void powerConnected_startsBoostUnlessRunning() throws Exception {
        deliver(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent start = nextService();
        assertStarted(SmartBatteryBoostService101.class, start);
        // Plugging in starts the boost service with charge status 0.
        assertEquals(0, start.getIntExtra("key_charge_status", -1));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SmartBatteryBoostService101.class);
        // With the boost service reported as running, a second plug-in must not start it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        deliver(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(nextService());
    }

    private void battery(int level) {
        // Sticky, so a receiver registered later for battery changes gets this level at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
    }

    @Test
    public void boost_screenShowsLevel_screenOnUpdatesOrReopens_powerOffStops() throws Exception {
        battery(57);
        ServiceController<SmartBatteryBoostService101> service = Robolectric.buildService(SmartBatteryBoostService101.class,
                new Intent().putExtra("key_charge_status", 0)).create().startCommand(0, 1);
        Intent open = nextActivity();
        assertStarted(SmartBatteryBoostActivity.class, open);
        ActivityController<SmartBatteryBoostActivity> screen = Robolectric.buildActivity(SmartBatteryBoostActivity.class, open).setup();
        TextView level = screen.get().findViewById(R.id.battery_percentage);
        // The level shown comes from the sticky battery broadcast.
        assertEquals(app.getString(R.string.battery_level, 57), level.getText().toString());

        battery(80);
        // While the boost screen exists, screen-on updates its level in place and opens nothing
        // new.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(app.getString(R.string.battery_level, 80), level.getText().toString());
        assertNull(nextActivity());

        // After the screen is destroyed, the next screen-on must open it again with the current
        // level.
        screen.pause().stop().destroy();
        idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(80f, nextActivity().getFloatExtra(BaseConstants.BATTERY_PERCENTAGE, 0), 0);

        deliver(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Unplugging makes the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void loaderBoosterCheckBox_enablesOnlyWithoutStoredChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        CheckBox box = main.loadingScreenDialog.boosterCheckBox;
        // Unchecking then checking fires the change listener with true, which stores the booster
        // choice.
        box.setChecked(false);
        box.setChecked(true);
        assertTrue(prefs.getBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, false));
        // A stored false counts as an existing choice, so checking the box again must leave it
        // false.
        prefs.edit().putBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, false).commit();
        box.setChecked(false);
        box.setChecked(true);
        assertFalse(prefs.getBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, true));
    }

    @Test
    public void downloadScreen_storeActivateOffline_installRestarts() {
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals("GO SMS Pro", download.requiredApp.getText().toString());
        // Both buttons open the required app's market page while a store app can handle it.
        for (int button : new int[] {R.id.googlePlay, R.id.download}) {
            download.findViewById(button).performClick();
            Intent store = nextActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.jb.gosms", store.getDataString());
        }
        onlyWebPage("https://play.google.com/store/apps/details?id=com.jb.gosms");
        download.findViewById(R.id.googlePlay).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.jb.gosms", nextActivity().getDataString());
        // A broadcast whose action is the app's package name restarts the download screen, marked
        // as installed, in a cleared task.
        app.sendBroadcast(new Intent(app.getPackageName()));
        idle();
        Intent restart = nextActivity();
        assertStarted(DownloadActivity.class, restart);
        assertTrue(restart.getBooleanExtra(BaseDownloadActivity.REQUIRED_APP_INSTALLED, false));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Offline, activating opens the no-internet dialog instead of starting a screen.
        NetworkInfo online = network(null);
        download.findViewById(R.id.activate).performClick();
        assertNull(nextActivity());
        // The dialog is identified by its title text anywhere in its window.
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.accept_dialog_no_internet_title)));
        network(online);
        download.findViewById(R.id.activate).performClick();
        assertStarted(ActivateActivity.class, nextActivity());
        // Online, activating opens ActivateActivity and closes the download screen.
        assertTrue(download.isFinishing());
    }

    /** Runs the activate-notification service as a start brings it, for the given seconds. */
    private int notificationsAfter(Intent start, int seconds) {
        // Each call starts a new service instance with the same intent, then advances the clock by
        // the given seconds.
        Robolectric.buildService(ActivateNotificationService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The shadow's count is cumulative across calls, so callers clear notifications between
        // checks.
        return shadowOf(nm).size();
    }

    @Test
    public void leavingDownload_activateNotificationOnceAfterDelay_notWhenApplied() throws Exception {
        ActivityController<DownloadActivity> download = Robolectric.buildActivity(DownloadActivity.class).setup();
        // Leaving the download screen starts the notification service.
        download.pause();
        Intent start = nextService();
        assertStarted(ActivateNotificationService.class, start);
        // Nothing is posted after 9 s and one is posted 2 s later, so the delay falls between 9
        // and 11 s.
        assertEquals(0, notificationsAfter(start, 9));
        idle(2000);
        // Sending the notification's content intent must open MainActivity.
        shadowOf(nm).getNotification(ActivateNotificationService.NOTIFICATION_ID).contentIntent.send();
        idle();
        assertStarted(MainActivity.class, nextActivity());

        nm.cancelAll();
        // A second leave starts no service, and rerunning the first start posts nothing, so the
        // notification comes only once.
        download.resume().pause();
        assertNull(nextService());
        assertEquals(0, notificationsAfter(start, 11));

        // Even with the first-show flag removed, an applied theme keeps the notification from
        // posting.
        prefs.edit().remove(BaseConstants.IS_FIRST_NOTIFICATION_SHOW).putBoolean("isThemeApplied", true).commit();
        download.resume().pause();
        assertNull(nextService());
        assertEquals(0, notificationsAfter(start, 11));
    }

    @Test
    public void activateScreen_backgroundToolbarApply_rateNotificationOnce() {
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        // The blurred background is created from the download foreground drawable.
        assertEquals(R.drawable.download_foreground, shadowOf(activate.blurry.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.app_name), activate.toolbar.getTitle().toString());
        // Apply marks the theme as activated, confirms with a toast and posts the rate
        // notification.
        activate.findViewById(R.id.apply).performClick();
        assertTrue(ApplyUtils.isThemeActivated(app));
        assertEquals(app.getString(R.string.theme_activated), ShadowToast.getTextOfLatestToast());
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getDataString());

        nm.cancelAll();
        // A second apply posts no further rate notification.
        activate.findViewById(R.id.apply).performClick();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void themesScreen_listsHyperpush_tapOpensStoreWithInterstitial() {
        // Loads settings and hyperpush through the real API against the test server into Global,
        // as the main screen would before opening this one.
        Global.initCoreConfig();
        SettingsRequest r = Global.buildSettingsRequest(app);
        Api api = NetService.getRestApi("cdn", app);
        api.getSettings(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.p, r.sv, into(Global::setServerResponse));
        api.getHyperpush(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.sv, into(Global::setHyperpush));
        run(2000);
        // A ready ad whose provider the server doesn't list is passed over
        Global.getServerResponse().advertising.providers.removeIf(p -> "facebook".equals(p.name));
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        run(1000);
        ViewGroup list = themes.findViewById(R.id.themes_recycler_view);
        // Both themes from the hyperpush data appear as cards in the list.
        assertTrue(hasText(list, "Yellow Theme"));
        assertTrue(hasText(list, "Indigo Theme"));

        ShadowLog.clear();
        // Tapping a card shows an interstitial and opens the theme's store page.
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        idle();
        assertEquals("market://details?id=com.jb.gosms.pctheme.yellow", nextActivity().getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("interstitial shown")));

        // Without a store app, the same tap opens the store's web page instead.
        onlyWebPage("https://play.google.com/store/apps/details?id=com.jb.gosms.pctheme.yellow");
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.jb.gosms.pctheme.yellow", nextActivity().getDataString());
    }

    @Test
    public void packageAdded_startsThemeService_installReceiverRegistered() throws Exception {
        String theme = "com.jb.gosms.pctheme.yellow";
        // An installed theme package starts its own service with the extra "Timmy" set.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + theme)));
        Intent start = nextService();
        assertEquals(new ComponentName(theme, theme + ".services.ZombieService"), start.getComponent());
        assertTrue(start.getBooleanExtra("Timmy", false));
        // An unrelated package starts nothing.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.other")));
        assertNull(nextService());

        // The install-referrer broadcast must be handled by InstallBroadcastReceiver, as the
        // manifest declares.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()), 0);
        assertEquals(InstallBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void analytics_screensAndEventsReachTracker() {
        // The tracker's recorded hits; cleared so only hits sent by this startup are checked.
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).newTracker(BaseConstants.GOOGLE_ANALYTICS_ID).hits;
        hits.clear();
        startMain();
        // &t is the hit type, &cd the screen name, &ec and &ea the event category and action.
        assertTrue(hits.stream().anyMatch(h -> "screenview".equals(h.get("&t")) && "Welcome_Screen".equals(h.get("&cd"))));
        assertTrue(hits.stream().anyMatch(h -> "Interstitial".equals(h.get("&ec")) && "Closed".equals(h.get("&ea"))));
    }

    @Test
    public void bannerPreference_showsNativeAdOnce() {
        TMEBannerPreference preference = new TMEBannerPreference(app);
        LinearLayout parent = new LinearLayout(app);
        // Building the row requests the native ad, which is added as one extra child once the
        // looper runs.
        ViewGroup row = (ViewGroup) preference.getView(null, parent);
        int before = row.getChildCount();
        idle();
        assertEquals(before + 1, row.getChildCount());
        assertTrue(hasText(row, "Sponsored app"));
        // A second getView returns the same row and adds no second ad.
        assertSame(row, preference.getView(null, parent));
        idle();
        assertEquals(before + 1, row.getChildCount());
    }

    @Test
    @Config(qualifiers = "fr")
    public void helper_usStringsThroughApplication_restartActivity() {
        Context context = MainApplication.getInstance().getContext();
        String cancel = context.getString(android.R.string.cancel);
        // Under the fr qualifier the context gives the localized cancel label.
        assertNotEquals("Cancel", cancel);
        // getStringUS returns the English text without changing the context's locale, as the next
        // assertion checks.
        assertEquals("Cancel", Helper.getStringUS(android.R.string.cancel));
        assertEquals(cancel, context.getString(android.R.string.cancel));
        int types = android.R.array.emailAddressTypes;
        // getEntryFor maps the localized entry at index 1 to its English counterpart; an unknown
        // entry gives null.
        assertEquals("Work", Helper.getEntryFor(context.getResources().getStringArray(types)[1], types, types));
        assertNull(Helper.getEntryFor("-", types, types));

        ActivityController<SmartBatteryBoostActivity> controller = Robolectric.buildActivity(SmartBatteryBoostActivity.class).setup();
        SmartBatteryBoostActivity first = controller.get();
        ShadowChoreographer.setPaused(false); // the recreated window is laid out at once, as on a device
        // restartActivity must replace the activity with a new instance.
        Helper.restartActivity(first);
        idle();
        assertNotSame(first, controller.get());
    }
}
