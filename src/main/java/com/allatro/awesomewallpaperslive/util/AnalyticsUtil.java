/*
 * Lazily created single holder of one Google Analytics Tracker. setContext must run before any
 * send method, because the tracker stays null until then.
 */
package com.allatro.awesomewallpaperslive.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtil {

	private Tracker mTracker;
	private static AnalyticsUtil instance = null;

	private AnalyticsUtil() {
	}

	public void setContext(Context context){
		// Each call builds a new tracker and drops the previous one.
		mTracker = GoogleAnalytics.getInstance(context)
				.newTracker(BaseConstants.GOOGLE_ANALYTICS_ID);
	}

	public void sendEvent(String category, String action, String label) {
		mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	public void sendTimeEvent(String name, long time) {
		mTracker.send(new HitBuilders.TimingBuilder().setVariable(name).setValue(time).build());
	}

	public void sendScreen(String screenName){
		// The screen name stays set on the tracker, so it also applies to later hits sent through
		// it.
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * synchronized so two first callers can't create two instances.
	 */
	public static synchronized AnalyticsUtil getInstance() {
		if(instance == null) {
			instance = new AnalyticsUtil();
		}
		return instance;
	}
}
