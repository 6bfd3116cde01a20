/*
 * Static helpers for restarting an activity and for reading resource strings as they appear in the
 * US locale. getStringUS and getEntryFor switch the shared application Resources to Locale.US,
 * read, then restore the locale kept in savedLocale. Each setResUS must be paired with a setResDef
 * before the next setResUS, or the saved locale would already be US.
 */
package com.pelderen.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.allatro.awesomewallpaperslive.util.MainApplication;

import java.util.Locale;

public class Helper {

	private static Locale savedLocale;

	@SuppressLint("NewApi")
    public static void restartActivity(Activity activity) {
		// recreate is available from Honeycomb; on older versions the activity finishes and
		// restarts its own intent, with zero transitions to suppress animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.recreate();
		} else {
			Intent intent = activity.getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.finish();
			activity.overridePendingTransition(0, 0);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
		}
	}

    /**
     * Matches the entry by index: entries are read in the current locale, values in US. If needle
     * equals entryArray[2], valuesArray[2] is returned; no match gives null.
     */
    public static String getEntryFor(String needle, int entries, int values) {
		MainApplication app = MainApplication.getInstance();
		Context context = app.getContext();

		String[] entryArray = context.getResources().getStringArray(entries);
		Resources resources = setResUS();
		String[] valuesArray = resources.getStringArray(values);
		setResDef(resources);

		for (int i = 0; i < entryArray.length; ++i) {
			if (entryArray[i].equals(needle)) {
				return valuesArray[i];
			}
		}

		return null;
	}

	public static String getStringUS(int res) {
		Resources resources = setResUS();
		String string = resources.getString(res);
		setResDef(resources);
		return string;
	}

	private static Resources setResUS() {
		MainApplication app = MainApplication.getInstance();
		Context context = app.getContext();

		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		Configuration conf = new Configuration(resources.getConfiguration());
		savedLocale = conf.locale;
		conf.locale = Locale.US;
		resources.updateConfiguration(conf, displayMetrics);

		return resources;
	}

	private static void setResDef(Resources resources) {
		Configuration conf = new Configuration(resources.getConfiguration());
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		conf.locale = savedLocale;
		resources.updateConfiguration(conf, displayMetrics);
	}
}
