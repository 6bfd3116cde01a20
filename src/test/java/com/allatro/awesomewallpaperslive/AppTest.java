package com.allatro.awesomewallpaperslive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.util.Global;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import settingsserver.SettingsServer;

/**
 * Base of the tests: the settings-server stand-in on a free loopback port with the app pointed at
 * it, and frames that come only as the clock moves, so the app's endless animations can run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SettingsServer server;

    @Before
    public void startServer() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        server = SettingsServer.start(0);
        System.setProperty(NetService.SERVER_URL_PROPERTY, server.url());
        Global.setServerResponse(null);
        Global.setHyperpush(null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(NetService.SERVER_URL_PROPERTY);
    }

    /**
     * Lets the server's answers arrive and the main looper run for the given time on its clock.
     */
    protected static void run(long millis) {
        for (long done = 0; done < millis; done += 100) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
        }
    }

    /**
     * Opens the main screen as the launcher does and runs it through the loading screen.
     */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN)).setup().get();
        run(25000);
        return activity;
    }
}
