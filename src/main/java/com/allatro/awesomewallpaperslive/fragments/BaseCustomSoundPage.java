/*
 * Base fragment for the custom-sound page. It inflates the layout, and when the select button is
 * tapped it logs the sounds screen name and sends it to analytics. It then calls openSounds, which
 * is empty here and protected so a subclass can supply the action.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;

public class BaseCustomSoundPage extends Fragment {

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_custom_sound,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((Button) view.findViewById(R.id.select_custom_sound))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        String screenName = AnalyticsConstants.ScreensName.SOUNDS_SCREEN_AFK;
                        Log.v("screen_log", screenName);
                        AnalyticsUtil.getInstance().sendScreen(screenName);
						// Analytics are sent before the hook runs, so a subclass overriding
						// openSounds keeps the screen report.
						openSounds();
					}
				});
	}

	protected void openSounds() {
		
	}


}
