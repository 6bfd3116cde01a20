package com.allatro.awesomewallpaperslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.allatro.awesomewallpaperslive.api.Api;
import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.batteryboost.SmartBatteryBoostActivity;
import com.allatro.awesomewallpaperslive.batteryboost.SmartBatteryBoostService101;
import com.allatro.awesomewallpaperslive.services.ActivateNotificationService;
import com.allatro.awesomewallpaperslive.themes.ThemesActivity;
import com.allatro.awesomewallpaperslive.util.ApplyUtils;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.MainApplication;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.allatro.awesomewallpaperslive.widget.FlipperWallpapersWidget;
import com.allatro.awesomewallpaperslive.widget.StackWallpapersWidget;
import com.allatro.awesomewallpaperslive.widget.WallpapersWidgetService;
import com.google.android.gms.analytics.e;
import com.pelderen.livewallpaper.TMEBannerPreference;
import com.pelderen.utils.Helper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Jobs 9-14, 16, 18-20: screens and components started by the system or by other screens. */
public class ScreensTest extends AppTest {

    private Application app;
    private SharedPreferences prefs;
    private NotificationManager nm;

    @Before
    public void context() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static <T> Callback<T> into(Consumer<? super T> sink) {
        return new Callback<T>() {
            public void success(T t, Response r) { sink.accept(t); }
            public void failure(RetrofitError e) { throw e; }
        };
    }

    /** The widget's own adapter service, asked as the launcher asks it for a widget's items. */
    private RemoteViewsService.RemoteViewsFactory widgetFactory(int sender) {
        Intent intent = new Intent(app, WallpapersWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7).putExtra("sender_information", sender);
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(WallpapersWidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        f.onCreate();
        return f;
    }

    @Test
    public void widgetItems_fetchedOnline_cachedSettingsOffline() throws Exception {
        RemoteViewsService.RemoteViewsFactory online = widgetFactory(2);
        run(3000);
        assertEquals(10, online.getCount());
        assertEquals(10, Utils.readServerResponseFromSharedPref(app).wallpapers.size());
        RemoteViews[] item = new RemoteViews[1];
        Thread binder = new Thread(() -> item[0] = online.getViewAt(0));
        binder.start();
        binder.join();
        View cell = item[0].apply(app, new LinearLayout(app));
        assertTrue(((ImageView) cell.findViewById(R.id.widgetItem)).getDrawable() != null);

        offline();
        assertEquals(10, widgetFactory(1).getCount());
    }

    @Test
    public void widgetTap_opensWallpaperPreview_flipperButtonsMove() {
        String url = server.url() + "images/wallpapers/wallpaper1.png";
        for (Class<?> widget : new Class<?>[] {StackWallpapersWidget.class, FlipperWallpapersWidget.class}) {
            app.sendBroadcast(new Intent(BaseConstants.TOUCH_ACTION).setClass(app, widget)
                    .putExtra("wallpapers.widget.EXTRA_ITEM", 3).putExtra(BaseConstants.WALLPAPER_FULL_RES, url));
            idle();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(BaseConstants.TOUCH_ACTION, open.getAction());
            assertEquals(url, open.getStringExtra(BaseConstants.WALLPAPER_FULL_RES));
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(FlipperWallpapersWidget.class, R.layout.favorite_widget_1);
        View view = widgets.getViewFor(id);
        AdapterViewFlipper flipper = view.findViewById(R.id.flipper);
        flipper.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        view.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(1, flipper.getDisplayedChild());
        view.findViewById(R.id.prev_button).performClick();
        idle();
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void powerConnected_startsBoostUnlessRunning() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SmartBatteryBoostService101.class.getName(), start.getComponent().getClassName());
        assertEquals(0, start.getIntExtra("key_charge_status", -1));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SmartBatteryBoostService101.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
    }

    @Test
    public void boostService_opensScreenWithLevel_screenOnUpdatesOrReopens_powerOffStops() {
        battery(57);
        ServiceController<SmartBatteryBoostService101> service = Robolectric.buildService(SmartBatteryBoostService101.class,
                new Intent().putExtra("key_charge_status", 0)).create().startCommand(0, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartBatteryBoostActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SmartBatteryBoostActivity> screen = Robolectric.buildActivity(SmartBatteryBoostActivity.class, open).setup();
        TextView level = screen.get().findViewById(R.id.battery_percentage);
        assertEquals(app.getString(R.string.battery_level, 57), level.getText().toString());

        battery(80);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(app.getString(R.string.battery_level, 80), level.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.pause().stop().destroy();
        idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(80f, shadowOf(app).getNextStartedActivity().getFloatExtra(BaseConstants.BATTERY_PERCENTAGE, 0), 0);

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void loaderBoosterCheckBox_enablesOnlyWithoutStoredChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        CheckBox box = main.loadingScreenDialog.boosterCheckBox;
        box.setChecked(false);
        box.setChecked(true);
        assertTrue(prefs.getBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, false));
        prefs.edit().putBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, false).commit();
        box.setChecked(false);
        box.setChecked(true);
        assertFalse(prefs.getBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, true));
    }

    @Test
    public void downloadScreen_showsAppAndOpensStoreOrActivate() {
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals("GO SMS Pro", download.requiredApp.getText().toString());
        for (int button : new int[] {R.id.googlePlay, R.id.download}) {
            download.findViewById(button).performClick();
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.jb.gosms", store.getDataString());
        }
        download.findViewById(R.id.activate).performClick();
        assertEquals(ActivateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(download.isFinishing());
    }

    @Test
    public void downloadScreen_offlineDialog_installBroadcastRestarts() {
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        offline();
        download.findViewById(R.id.googlePlay).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.accept_dialog_no_internet_title)));

        app.sendBroadcast(new Intent(app.getPackageName()));
        idle();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(BaseDownloadActivity.REQUIRED_APP_INSTALLED, false));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void leavingDownload_activateNotificationOnceAfterDelay_opensApp() throws Exception {
        ActivityController<DownloadActivity> download = Robolectric.buildActivity(DownloadActivity.class).setup();
        download.pause();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ActivateNotificationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(ActivateNotificationService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, shadowOf(nm).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Notification n = shadowOf(nm).getNotification(ActivateNotificationService.NOTIFICATION_ID);
        n.contentIntent.send();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        nm.cancelAll();
        download.resume().pause();
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildService(ActivateNotificationService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void activateNotification_notWhenThemeApplied() {
        prefs.edit().putBoolean("isThemeApplied", true).commit();
        Robolectric.buildActivity(DownloadActivity.class).setup().pause();
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildService(ActivateNotificationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void activateScreen_backgroundToolbarApply_rateNotificationOnce() {
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        assertEquals(R.drawable.download_foreground, shadowOf(activate.blurry.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.app_name), activate.toolbar.getTitle().toString());
        activate.findViewById(R.id.apply).performClick();
        assertTrue(ApplyUtils.isThemeActivated(app));
        assertEquals(app.getString(R.string.theme_activated), ShadowToast.getTextOfLatestToast());
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Intent store = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        nm.cancelAll();
        activate.findViewById(R.id.apply).performClick();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void themesScreen_listsHyperpush_tapOpensStoreWithInterstitial() {
        SettingsRequest r = Global.buildSettingsRequest(app);
        Api api = NetService.getRestApi("cdn", app);
        api.getSettings(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.p, r.sv, into(Global::setServerResponse));
        api.getHyperpush(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.sv, into(Global::setHyperpush));
        run(2000);
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        run(1000);
        ViewGroup list = themes.findViewById(R.id.themes_recycler_view);
        assertTrue(hasText(list, "Yellow Theme"));
        assertTrue(hasText(list, "Indigo Theme"));

        ShadowLog.clear();
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        idle();
        assertEquals("market://details?id=com.jb.gosms.pctheme.yellow", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("interstitial shown")));
    }

    @Test
    public void packageAdded_startsThemeService_installReceiverRegistered() {
        String theme = "com.jb.gosms.pctheme.yellow";
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + theme)));
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(theme, theme + ".services.ZombieService"), start.getComponent());
        assertTrue(start.getBooleanExtra("Timmy", false));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.other")));
        idle();
        assertNull(shadowOf(app).getNextStartedService());

        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()), 0);
        assertEquals(InstallBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void analytics_screensAndEventsReachTracker() {
        List<Map<String, String>> hits = e.a(app).a(BaseConstants.GOOGLE_ANALYTICS_ID).hits;
        hits.clear();
        startMain();
        assertTrue(hits.stream().anyMatch(h -> "screenview".equals(h.get("&t")) && "Welcome_Screen".equals(h.get("&cd"))));
        assertTrue(hits.stream().anyMatch(h -> "Interstitial".equals(h.get("&ec")) && "Closed".equals(h.get("&ea"))));
    }

    @Test
    public void bannerPreference_showsNativeAdOnce() {
        TMEBannerPreference preference = new TMEBannerPreference(app);
        LinearLayout parent = new LinearLayout(app);
        ViewGroup row = (ViewGroup) preference.getView(null, parent);
        int before = row.getChildCount();
        idle();
        assertEquals(before + 1, row.getChildCount());
        assertTrue(hasText(row, "Sponsored app"));
        assertSame(row, preference.getView(null, parent));
        idle();
        assertEquals(before + 1, row.getChildCount());
    }

    @Test
    @Config(qualifiers = "fr")
    public void helper_usStringsThroughApplication_restartActivity() {
        Context context = MainApplication.getInstance().getContext();
        String cancel = context.getString(android.R.string.cancel);
        assertNotEquals("Cancel", cancel);
        assertEquals("Cancel", Helper.getStringUS(android.R.string.cancel));
        assertEquals(cancel, context.getString(android.R.string.cancel));
        String work = context.getResources().getStringArray(android.R.array.emailAddressTypes)[1];
        assertEquals("Work", Helper.getEntryFor(work, android.R.array.emailAddressTypes, android.R.array.emailAddressTypes));
        assertNull(Helper.getEntryFor("-", android.R.array.emailAddressTypes, android.R.array.emailAddressTypes));

        ActivityController<ActivateActivity> controller = Robolectric.buildActivity(ActivateActivity.class).setup();
        ActivateActivity first = controller.get();
        Helper.restartActivity(first);
        assertNotSame(first, controller.get());
    }
}
