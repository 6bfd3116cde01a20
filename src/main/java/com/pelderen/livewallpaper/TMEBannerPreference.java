/*
 * Shows a native ad inside a settings preference row. onCreateView builds the row's LinearLayout
 * once, caches it in mHolder along with its parent, and starts the ad load; later calls return the
 * cached row. When the ad loads, the listener renders it into the holder and calls notifyChanged
 * so the row is redrawn. On error the holder is dropped, so the next onCreateView builds a fresh
 * row.
 */
package com.pelderen.livewallpaper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.AdError;
import com.allatro.awesomewallpaperslive.util.BaseConstants;

public class TMEBannerPreference extends Preference {

	private ViewGroup parent;
	LinearLayout mHolder;
	NativeAd nativeAd;
	private TextView adTitle;
	private ImageView adIcon;
	private MediaView mediaView;

	public TMEBannerPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TMEBannerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TMEBannerPreference(Context context) {
		super(context);
		init();
	}

	private void init() {
		mHolder = null;
	}

	/**
	 * Creates and loads the ad only while nativeAd is null; once it is set, later calls do
	 * nothing.
	 */
	public void customInitNativeAd() {
		if (nativeAd == null) {
			nativeAd = new NativeAd(getContext(), BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY);
			nativeAd.setAdListener(new AdListener() {

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Skips callbacks for an ad other than the current one, or when no id is known
					// yet.
					if (nativeAd == null || nativeAd.getId() == null || !nativeAd.getId().equals(ad.getId())) {
						return;
					}
					if (mHolder != null) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// Renders with the parent that onCreateView stored before starting the
						// load.
						mHolder.addView(nativeAd.render(parent, mHolder), layoutParams);
						notifyChanged();
					}
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					mHolder = null;
				}

				@Override
				public void onLoggingImpression(Ad ad) {
				}
			});
			nativeAd.loadAd();
		}
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		if (mHolder != null) {
			return mHolder;
		}
		mHolder = (LinearLayout) super.onCreateView(parent);
		this.parent = parent;
		customInitNativeAd();
		return mHolder;
	}
}
