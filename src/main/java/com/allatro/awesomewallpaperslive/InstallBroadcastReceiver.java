package com.allatro.awesomewallpaperslive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for install broadcasts; it currently ignores them.
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {

	/**
	 * The broadcast is accepted and dropped; it has no effect.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
