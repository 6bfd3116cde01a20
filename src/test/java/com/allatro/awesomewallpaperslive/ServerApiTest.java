/*
 * Drives the app's REST calls through NetService against the test server inherited from AppTest.
 * Each asynchronous answer is collected in a Result callback, and waitFor steps the scheduler
 * until it arrives. Requests come from request(), which initializes Global's core config before
 * building them. Beyond the network calls, it checks helpers the screens depend on: how
 * Utils.newPrt orders promoted themes and ad slots, reading stored settings JSON back from default
 * SharedPreferences, and the connectivity check against the shadowed ConnectivityManager. Several
 * tests read or reset static state (Global's hyperpush, MultiKeyboard.response, the Experiments
 * singleton).
 */
package com.allatro.awesomewallpaperslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.allatro.awesomewallpaperslive.api.Api;
import com.allatro.awesomewallpaperslive.api.MultiKeyboard;
import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.api.response.Experiment;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.util.Experiments;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The server API through NetService against the stand-in, and the rules the screens rest on.
 */
public class ServerApiTest extends AppTest {

    /**
     * Robolectric's application for the running test; it is the context for every API call,
     * preference read and connectivity check below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Keeps what a call reported. */
    static class Result<T> implements Callback<T> {
        T body;
        RetrofitError error;
        /**
         * Only one of body or error is set per call, but done is set in both paths, so waitFor
         * also stops on a failed call and the test can inspect error.
         */
        boolean done;

        public void success(T t, Response response) {
            body = t;
            done = true;
        }

        public void failure(RetrofitError e) {
            error = e;
            done = true;
        }
    }

    /**
     * Checks the condition, then calls run(100), for at most 100 rounds; run comes from AppTest.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        // Checks once more after the loop, so a condition met on the last round still passes, and
        // a call that never answered fails here with a message instead of a null dereference
        // later.
        assertTrue("no answer in time", condition.getAsBoolean());
    }

    private SettingsRequest request() {
        // Core config is initialized first on every call, so each request is built from fresh
        // config rather than whatever an earlier test left.
        Global.initCoreConfig();
        return Global.buildSettingsRequest(app);
    }

    private void getSettings(SettingsRequest r, Callback<ServerResponse> cb) {
        // Passes the request fields positionally in the order getSettings declares them; swapping
        // two fields of the same type would still compile but send each value under the wrong
        // parameter.
        NetService.getRestApi("cdn", app).getSettings(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.p, r.sv, cb);
    }

    @Test
    public void settingsRequestComesBackParsed() {
        Result<ServerResponse> settings = new Result<>();
        getSettings(request(), settings);
        waitFor(() -> settings.done);
        ServerResponse s = settings.body;
        // Counts and values come from the server's fixed settings data; the first wallpaper URL is
        // rooted at server.url(), so image links point back at the same server.
        assertEquals(10, s.wallpapers.size());
        assertEquals(server.url() + "images/wallpapers/wallpaper1.png", s.wallpapers.get(0).imgUrl);
        assertEquals(3, s.promoted.size());
        assertEquals("com.jb.gosms.pctheme.violet", s.promoted.get(0).package_name);
        assertEquals(2, s.promoted.get(0).screenshots.size());
        assertEquals(8, s.advertising.interstitialsOn.size());
        assertEquals("open", s.advertising.interstitialsOn.get(0).name);
        assertEquals("admob", s.advertising.interstitialsOn.get(0).preferred);
        assertTrue(s.advertising.interstitialsOn.get(0).enabled);
        assertEquals("supersonic", s.advertising.providers.get(3).name);
        assertEquals(3, s.advertising.providers.get(3).priority.start);
        assertEquals("carousel_cover", s.experiments.get(0).type);
        assertEquals(41, s.experiments.get(0).variant_id);
        // getAttribute reads the experiment's attributes map, here under the key package_name.
        assertEquals("com.jb.gosms.pctheme.violet", s.experiments.get(0).getAttribute("package_name"));
        assertEquals("Violet Theme", s.dynamicButton.label);
        assertEquals(2, s.loadingTopThemes);
        assertTrue(s.balloons);
    }

    @Test
    public void unknownThemeGetsFailure() {
        SettingsRequest r = request();
        // With t set to 1 the server answers 404; Retrofit then calls failure, so body stays null
        // and the status is read from the error's response.
        r.t = 1;
        Result<ServerResponse> settings = new Result<>();
        getSettings(r, settings);
        waitFor(() -> settings.done);
        assertNull(settings.body);
        assertEquals(404, settings.error.getResponse().getStatus());
    }

    @Test
    public void otherEndpointsReachServerAndParse() {
        SettingsRequest r = request();
        // The key passed to getRestApi selects which Api instance is returned; the paths checked
        // below show which requests each one sent.
        Api direct = NetService.getRestApi("direct", app);
        Api harvester = NetService.getRestApi("harvester", app);
        Result<ServerResponse> updates = new Result<>();
        Result<Object> register = new Result<>();
        Result<Object> downloads = new Result<>();
        Result<Object> referrer = new Result<>();
        Result<Object> event = new Result<>();
        direct.getUpdates(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, updates);
        direct.register(r.t, 7, "utm_source=ads", "android-1", r.l, r.c, r.cr, r.ds, r.e, r.s, register);
        harvester.getRealTimeDownloads(r.c, r.l, r.t, BuildConfig.VERSION_CODE, r.ds, "market://details?id=x", downloads);
        direct.logReferrer("uuid-1", "utm_source=ads", referrer);
        harvester.trackEvent("click", 9, event);
        // The hyperpush themes go through the app's own callback into Global.
        NetService.getRestApi("cdn", app).getHyperpush(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s, r.sv,
                new MainActivity.HyperpushCallback());
        // Hyperpush has no Result of its own; its completion shows only when HyperpushCallback has
        // stored the parsed themes and Global.getHyperpush() stops returning null.
        waitFor(() -> updates.done && register.done && downloads.done && referrer.done && event.done
                && Global.getHyperpush() != null);

        assertEquals(10, updates.body.wallpapers.size());
        // Untyped JSON numbers parse to Double, so the recorded flag is compared with 1.0 rather
        // than 1.
        assertEquals(1.0, ((Map<?, ?>) register.body).get("recorded"));
        assertEquals(1.0, ((Map<?, ?>) event.body).get("recorded"));
        assertEquals(2, Global.getHyperpush().items.size());
        assertEquals("com.jb.gosms.pctheme.yellow", Global.getHyperpush().items.get(0).res);

        String events = String.join("\n", server.events());
        // The query value is URL-encoded, so utm_source=ads arrives as utm_source%3Dads; (?s) lets
        // .* span the newline-joined event lines.
        assertTrue(events, events.matches("(?s).*/api/theme/register\\?t=5585&d=7&r=utm_source%3Dads&u=android-1.*"));
        assertTrue(events, events.contains("/download?c="));
        assertTrue(events, events.contains("&t=5585&bv=" + BuildConfig.VERSION_CODE));
        assertTrue(events, events.contains("/referrer?id=uuid-1&r=utm_source%3Dads"));
        assertTrue(events, events.contains("/experiments/event?a=click&v=9"));
        // Only these four calls appear in events; the settings-style calls (updates and hyperpush)
        // are not among them, so the count pins that no extra request was logged.
        assertEquals(4, server.events().size());
    }

    @Test
    public void experimentEventSentOncePerActionAndVariant() {
        Experiment cover = new Experiment();
        cover.type = "cover_t2";
        cover.variant_id = 4242;
        // Experiments is a singleton, so the context and experiment list set here remain for any
        // later code in the same process.
        Experiments experiments = Experiments.getInstance();
        experiments.setContext(app);
        experiments.setExperiments(Collections.singletonList(cover));
        // Two views of the same type, one click and a view of a type not in the list: the expected
        // log is one view and one click for variant 4242 and nothing for not_running.
        experiments.trackView("cover_t2");
        experiments.trackView("cover_t2");
        experiments.trackClick("cover_t2");
        experiments.trackView("not_running");
        // Waits for the two expected events, then run(500) gives any duplicate request time to
        // reach the server before the size is checked.
        waitFor(() -> server.events().size() >= 2);
        run(500);
        // Compared as sets because the two requests may arrive in either order.
        assertEquals(new HashSet<>(Arrays.asList("/experiments/event?a=view&v=4242", "/experiments/event?a=click&v=4242")),
                new HashSet<>(server.events()));
        assertEquals(2, server.events().size());
    }

    @Test
    public void keyboardsListKeptAndRestoredWithoutServer() {
        // response is static, so it is cleared before each call to tell a fresh result from one
        // left by an earlier call.
        MultiKeyboard.response = null;
        NetService.getRestApi("cdn", app).getMultiKeyboard(new MainActivity.KeyboardsCallback(app));
        waitFor(() -> MultiKeyboard.response != null);
        assertEquals("com.jb.gokeyboard", MultiKeyboard.response.get(1).pkg);

        MultiKeyboard.response = null;
        // With the server stopped, the second fetch cannot succeed; response must still be filled,
        // and the same package at index 1 shows the earlier list came back without the server.
        server.stop();
        server = null;
        NetService.getRestApi("cdn", app).getMultiKeyboard(new MainActivity.KeyboardsCallback(app));
        waitFor(() -> MultiKeyboard.response != null);
        assertEquals(2, MultiKeyboard.response.size());
        assertEquals("GO Keyboard - Emoji, Emoticons", MultiKeyboard.response.get(0).name);
        assertEquals("com.jb.gokeyboard", MultiKeyboard.response.get(1).pkg);
        assertTrue(MultiKeyboard.response.get(1).available);
    }

    @Test
    public void newPrtPutsCoverFirstAndAdsBetweenThemes() {
        // Null themes and a null experiment give null rather than an empty list.
        assertNull(Utils.newPrt(app, null, null));
        List<PromotedThemesResponse> themes = new ArrayList<>();
        // Splitting on the empty string yields the five one-letter names a to e.
        for (String name : "abcde".split("")) {
            PromotedThemesResponse theme = new PromotedThemesResponse();
            theme.package_name = name;
            theme.preview_image = name + ".png";
            themes.add(theme);
        }
        Experiment cover = new Experiment();
        cover.type = "carousel_cover";
        // The cover experiment names d, so d has to move to the front.
        cover.attributes = Collections.singletonMap("package_name", "d");
        // Repeated so that any variation between calls to newPrt is caught; every round must meet
        // the same rules.
        for (int round = 0; round < 40; round++) {
            String order = order(Utils.newPrt(app, themes, cover));
            // With ads removed the order must be dabce; length 7 means exactly two ad slots, e.g.
            // da+bc+e, and a slot never leads, trails or sits next to another.
            assertEquals(order, "dabce", order.replace("+", ""));
            assertEquals(order, 7, order.length());
            assertFalse(order, order.startsWith("+") || order.endsWith("+") || order.contains("++"));
        }
        // Without an experiment the themes keep their order, and the input list itself is left
        // unchanged by all the calls above.
        assertEquals("abcde", order(Utils.newPrt(app, themes, null)).replace("+", ""));
        assertEquals("abcde", order(themes));
    }

    /** Package names in order, "+" for an ad slot. */
    private static String order(List<PromotedThemesResponse> list) {
        StringBuilder order = new StringBuilder();
        for (PromotedThemesResponse theme : list) {
            // An entry counts as an ad slot only when its preview_image is exactly ad.
            order.append("ad".equals(theme.preview_image) ? "+" : theme.package_name);
        }
        return order.toString();
    }

    @Test
    public void storedSettingsReadBackElseNull() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Nothing stored yet gives null.
        assertNull(Utils.readServerResponseFromSharedPref(app));
        // Truncated JSON under settings_json must also give null rather than throw.
        prefs.edit().putString("settings_json", "{\"advertising\": [").commit();
        assertNull(Utils.readServerResponseFromSharedPref(app));

        // Stored as MainActivity stores the settings it got.
        ServerResponse settings = Global.getDefaultServerResponse();
        String json = new Gson().toJson(settings);
        prefs.edit().putString("settings_json", json).commit();
        ServerResponse read = Utils.readServerResponseFromSharedPref(app);
        // Comparing the re-serialized JSON checks every field round-trips without relying on
        // ServerResponse.equals.
        assertEquals(json, new Gson().toJson(read));
        assertFalse(read.advertising.interstitialsOn.isEmpty());
    }

    @Test
    public void networkCheckFollowsActiveNetwork() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Robolectric's default active network counts as connected.
        assertTrue(Utils.haveNetworkConnection(app));
        // A disconnected Wi-Fi entry and then no active network at all must both make the check
        // false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utils.haveNetworkConnection(app));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Utils.haveNetworkConnection(app));
    }
}
