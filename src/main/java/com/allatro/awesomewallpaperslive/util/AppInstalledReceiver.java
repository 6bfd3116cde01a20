/*
 * On a package-install broadcast, checks whether the new package's name contains any of four
 * prefixes. For each prefix that matches, it starts that package's services.ZombieService with a
 * boolean extra "Timmy" set to true.
 */
package com.allatro.awesomewallpaperslive.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AppInstalledReceiver extends BroadcastReceiver {

	private String[] PACKAGE_PREFIXES = new String[]{
			"com.jb.gokeyboard.theme.",
			"com.zeroteam.zerolauncher.",
			"com.jb.gosms.",
			"com.gau.go.launcherex."};

	private String packageName = null;

	public AppInstalledReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// For any other action, packageName keeps its earlier value on this instance, null on a
		// fresh one, so the check then starts nothing.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			// The data URI has the form "package:<name>", so its scheme-specific part is the bare
			// package name.
			packageName = intent.getData().getSchemeSpecificPart();
		}
		// check the package
		checkForThemePackage(context);
	}

	private void checkForThemePackage(Context context) {
		for (String PACKAGE_PREFIX : PACKAGE_PREFIXES) {
			// Uses contains, not startsWith. "com.jb.gosms.theme.x" matches "com.jb.gosms." and
			// starts com.jb.gosms.theme.x.services.ZombieService in that package; a name matching
			// two prefixes starts it twice.
			if (packageName != null && packageName.contains(PACKAGE_PREFIX)) {
				Intent serviceIntent = new Intent();
				serviceIntent.putExtra("Timmy", true);
				serviceIntent.setComponent(new ComponentName(packageName, packageName + ".services.ZombieService"));
				context.startService(serviceIntent);
			}
		}
	}
}
