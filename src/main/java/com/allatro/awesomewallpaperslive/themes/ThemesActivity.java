/*
 * Shows the hyperpush themes as cards in a vertical RecyclerView and sets up interstitials from
 * the server's advertising settings. On Back, displayInterstitial is asked about the back action.
 * If an interstitial is shown, the activity stays until the callback reports that action closed;
 * otherwise it finishes at once. The TMEAdvertising object made in onCreate receives the resume,
 * pause and destroy calls, so it must exist before any of them runs.
 */
package com.allatro.awesomewallpaperslive.themes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertising;
import com.allatro.awesomewallpaperslive.advertising.TMEAdvertisingCallback;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItem;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;

/**
 * Hyperpush "more themes" screen: the server's themes as cards, with its own interstitials for a
 * theme click and for Back.
 */
public class ThemesActivity extends AppCompatActivity {

    public static final String BACK_ACTION = TMEActivityStateConsts.ACTION_BACK_BTN_THEMES;

    TMEAdvertising mTMEAdvertising;
    /**
     * Of the four callbacks, only oneClosed acts; the others are empty.
     */
    final TMEAdvertisingCallback mTMEAC = new TMEAdvertisingCallback() {
        public void oneReady(String providerName) {}

        public void onShow(String providerName, String action) {}

        public void oneFailed(String providerName) {}

        public void oneClosed(String action) {
            // Back waits for its interstitial to close before leaving.
            if (BACK_ACTION.equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        HyperpushItem hyperpush = Global.getHyperpush();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.themes_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Without fetched hyperpush themes, an empty HyperpushItem is passed so the adapter still
        // gets an object.
        recyclerView.setAdapter(new RecyclerAdapter(this, hyperpush != null ? hyperpush : new HyperpushItem()));

        initInterstitials();
    }

    private void initInterstitials() {
        ServerResponse serverResponse = Global.getServerResponse();
        if (serverResponse == null) {
            // Before the server settings arrive, the defaults parsed from the bundled JSON are
            // used instead.
            serverResponse = Global.getDefaultServerResponse();
        }
        mTMEAdvertising = new TMEAdvertising(mTMEAC, this);
        mTMEAdvertising.setAdvertisingData(serverResponse.advertising);
        // Both an AdMob and a Facebook interstitial are registered with the same advertising
        // object.
        mTMEAdvertising.addInterstitialAdmob(BaseConstants.ADMOB_INTERSTITIAL_ID);
        mTMEAdvertising.addInterstitialFacebook(BaseConstants.FACEBOOK_INTERSTITIAL_ID);
    }

    /**
     * Shows an interstitial for the action when the server enables it and one is ready.
     *
     * @return whether an interstitial was shown
     */
    public boolean displayInterstitial(String action) {
        InterstitialToogleResponse toggle = Global.getInterstitialOnObject(action);
        // Nothing is shown unless the action's toggle exists, is enabled and some provider reports
        // an ad ready.
        if (toggle == null || !toggle.enabled || !mTMEAdvertising.oneReady()) {
            return false;
        }
        // With no preferred provider in the toggle, any provider's ad may be shown.
        mTMEAdvertising.showInterstitial(toggle.preferred != null ? toggle.preferred : AdvertisingConsts.ADS_ANY_NAME, action);
        return true;
    }

    @Override
    public void onBackPressed() {
        // When an interstitial was shown, finishing is left to oneClosed for the back action.
        if (!displayInterstitial(BACK_ACTION)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback and this activity are handed over again on each resume.
        mTMEAdvertising.onResume(mTMEAC, this);
    }

    @Override
    protected void onPause() {
        // The advertising object is paused and destroyed before the activity's own super calls
        // run.
        mTMEAdvertising.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mTMEAdvertising.onDestroy();
        super.onDestroy();
    }
}
