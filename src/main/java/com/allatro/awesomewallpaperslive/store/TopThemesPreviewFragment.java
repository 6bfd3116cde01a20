/*
 * Shows a swipeable deck of theme preview images loaded from URLs, plus a button that opens the
 * store page for the theme's package. The fragment's fullRes list is handed to SwipeDeckAdapter as
 * the same object, so the deck sees URLs appended by both setFullResImages and getView. Picasso
 * loads each card's image into the fragment-wide imageView field, which getView points at the card
 * it has just inflated. customOnResume reports a screen view only while the fragment is visible.
 */
package com.allatro.awesomewallpaperslive.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.daprlabs.cardstack.SwipeDeck;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopThemesPreviewFragment extends Fragment {
	/**
	 * Shared with the adapter, and it only grows: both setFullResImages and getView append to it.
	 */
	List<String> fullRes = new ArrayList<String>();

	/**
	 * Points at the image of the most recently inflated card; loadImage writes into whatever this
	 * holds when it is called.
	 */
	ImageView imageView;
	String pkg;

	private int experiment_variant_id;

	/**
	 * Inner class, so getView can reach getActivity, imageView and fullRes; data is that same
	 * fullRes list, so getCount follows its growth.
	 */
	public class SwipeDeckAdapter extends BaseAdapter {

		private List<String> data;
		private Context context;

		public SwipeDeckAdapter(List<String> data, Context context) {
			this.data = data;
			this.context = context;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {

				// Only newly inflated cards get an image and may trigger the interstitial.
				// Positions 4, 8, 12 and so on qualify, 0 does not, and the cast requires the host
				// activity to be a MainActivity.
				LayoutInflater inflater = getActivity().getLayoutInflater();

				// normally use a viewholder
				if(position != 0 && position % 4 == 0)
					((MainActivity) getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_CLICK_ITEM_THEME_STORE);

				v = inflater.inflate(R.layout.wallpaper_card_view, parent, false);

				imageView = (ImageView) v.findViewById(R.id.offer_image);

				loadImage(fullRes.get(position));

			}

			// re-append the shown card so the deck keeps cycling
			fullRes.add(fullRes.get(position));

			// The list is now one longer: with [a, b, c], getView(0) leaves [a, b, c, a], so
			// getCount reports 4 and the deck can keep drawing cards.
			return v;
		}

		public void loadImage(String url) {
			// Clears the old bitmap so the card shows nothing instead of a stale image while
			// Picasso fetches; RGB_565 stores 2 bytes per pixel, half of ARGB_8888.
			imageView.setImageBitmap(null);
			Picasso.with(context)
			.load(url)
			.config(Bitmap.Config.RGB_565)
			.into(imageView);
		}

	}

	public TopThemesPreviewFragment() {
		//required
	}

	/**
	 * Appends to whatever fullRes already holds rather than replacing it; duplicate URLs stay as
	 * separate cards.
	 */
	public void setFullResImages(List<String> imageURLs) {
		for(String url : imageURLs)
			fullRes.add(url);
	}

	public void setPackageForTheme(String pkgName) {
		pkg = pkgName;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.new_offer_fragment, container, false);

		SwipeDeck swipeDeck = (SwipeDeck) v.findViewById(R.id.swipe_deck);
		// The adapter gets fullRes itself, not a copy, so later appends change its count.
		swipeDeck.setAdapter(new SwipeDeckAdapter(fullRes, getActivity()));

		Button button = (Button) v.findViewById(R.id.daart);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.openStore(pkg, getActivity());
			}
		});

		return v;
	}

	public void customOnPause() {

	}

	public void customOnResume() {
		// isVisible is true only once the fragment is added, not hidden, and its view is attached
		// and shown, so earlier calls send nothing. AnalyticsUtil must have had setContext called,
		// or its tracker is null.
		if(isVisible()) {
			Log.v("screen_log", AnalyticsConstants.ScreensName.TOP_THEMES_PREVIEW_SCREEN);
			AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.TOP_THEMES_PREVIEW_SCREEN);
		}
	}

}
