package com.allatro.awesomewallpaperslive.util;

import android.content.Context;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.i;
import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.l;

/**
 * Lazily created singleton around one analytics tracker.
 */
public class AnalyticsUtil {

	private l mTracker;
	private static AnalyticsUtil instance = null;

	private AnalyticsUtil() {
	}

	/**
	 * Must be called before any send method; until then mTracker is null and every send throws.
	 */
	public void setContext(Context context){
		mTracker = e.a(context)
				.a(BaseConstants.GOOGLE_ANALYTICS_ID);
	}

	public void sendEvent(String category, String action, String label) {
		mTracker.a(new g().a(category).b(action).c(label).a());
	}

	public void sendTimeEvent(String name, long time) {
		mTracker.a(new j().a(name).a(time).a());
	}

	/**
	 * Sets the screen name on the tracker first, so this screen view and later hits carry that
	 * name.
	 */
	public void sendScreen(String screenName){
		mTracker.a(screenName);
		mTracker.a(new i().a());
	}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized AnalyticsUtil getInstance() {
		if(instance == null) {
			instance = new AnalyticsUtil();
		}
		return instance;
	}
}
