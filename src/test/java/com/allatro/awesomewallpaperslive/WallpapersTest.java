/*
 * Starts the main activity with AppTest's startMain, swaps screens in with swapToFragment and
 * inspects whatever fragment sits in R.id.fragment_container through shown() and find(). Image
 * loads, toasts and dialogs are awaited with waitFor or fixed run() steps. The tests cover the
 * wallpaper grid with its ad cell and tutorial dialog, and the preview's set and save actions,
 * including the permission request, offline and failed-image paths. They also cover the top themes
 * list with its ad rows, footer, preview deck and store link. Image URLs point at the test server,
 * so sizes and saved bytes are checked against its files.
 */
package com.allatro.awesomewallpaperslive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allatro.awesomewallpaperslive.fragments.WallpapersPreviewFragment;
import com.allatro.awesomewallpaperslive.store.ThemesRecyclerAdapter;
import com.allatro.awesomewallpaperslive.store.TopThemesPreviewFragment;
import com.allatro.awesomewallpaperslive.themes.ThemesActivity;
import com.allatro.awesomewallpaperslive.util.BaseConstants.fragmentType;
import com.facebook.ads.AdChoicesView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallpapers list and preview and the top themes list and preview, from the started
 * main screen on the settings-server stand-in.
 */
public class WallpapersTest extends AppTest {

    /**
     * Set by each test before shown() or find() is called; both dereference it.
     */
    private MainActivity main;

    private Fragment shown() {
        // Returns the container's current fragment, so after a swap or click it shows the new
        // screen only once run() has let the transaction execute.
        return main.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View find(int id) {
        // Looks only inside the shown fragment's view, so ids elsewhere in the activity are not
        // found.
        return shown().getView().findViewById(id);
    }

    private String wallpaper(int n) {
        // Builds the server URL for wallpaperN.png; wallpaper(404) names a file the server does
        // not serve and drives the failed-load path.
        return server.url() + "images/wallpapers/wallpaper" + n + ".png";
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        // Same polling as in ServerApiTest: up to 100 rounds of run(100), then a final check that
        // fails with a message.
        assertTrue("not in time", condition.getAsBoolean());
    }

    /** The bitmap an image view shows once loaded. */
    private static Bitmap shownBitmap(View image) {
        // Waits until the loader has put a BitmapDrawable in place, so the cast on the next line
        // cannot fail.
        waitFor(() -> ((ImageView) image).getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private void openPreview(String url) {
        main = startMain();
        main.swapToFragment(fragmentType.WALLPAPER_PREVIEW_FRAGMENT, url, null, -1, -1);
        // Lets the fragment transaction and view creation finish before any find call.
        run(300);
    }

    @Test
    public void wallpaperGridWithAdCellAndWidgetTutorial() {
        main = startMain();
        main.swapToFragment(fragmentType.WALLPAPER_LIST_FRAGMENT);
        run(500);
        RecyclerView grid = (RecyclerView) find(R.id.recyclerview);
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // Ten wallpapers plus one ad cell give 11 items, and all 11 are laid out, so getChildAt
        // indexes match adapter positions.
        assertEquals(11, adapter.getItemCount());
        assertEquals(11, grid.getChildCount());
        for (int i = 0; i < 11; i++) {
            // Only position 8 holds the ad, with view type 77777; every other cell is type 0.
            assertEquals("cell " + i, i == 8 ? 77777 : 0, adapter.getItemViewType(i));
        }
        assertEquals(View.VISIBLE, find(R.id.wallpapersContent).getVisibility());
        // The ad cell comes out wider than the wallpaper cell before it because it spans the row.
        assertTrue("the ad cell takes the row", grid.getChildAt(8).getWidth() > grid.getChildAt(7).getWidth());

        // Kept so the check below proves a new dialog opened rather than finding an older one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        find(R.id.imageWidgetInfo).performClick();
        run(1500);
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, tutorial);
        assertTrue(tutorial.isShowing());
        assertEquals(main.getString(R.string.widget_tutorial_content), shadowOf(tutorial).getMessage().toString());
    }

    @Test
    public void wallpaperPreviewShowsFullImageAndSetsWallpaper() {
        main = startMain();
        main.swapToFragment(fragmentType.WALLPAPER_LIST_FRAGMENT);
        run(500);
        RecyclerView grid = (RecyclerView) find(R.id.recyclerview);
        // Cells follow the server's sorted file names: wallpaper1, wallpaper10, wallpaper2, ...
        grid.getChildAt(2).findViewById(R.id.iv_wallpaper_item).performClick();
        run(300);
        assertTrue(shown() instanceof WallpapersPreviewFragment);
        assertEquals(wallpaper(2), shown().getArguments().getString(WallpapersPreviewFragment.URL_CONST));
        Bitmap full = shownBitmap(find(R.id.wallpaperImage));
        // 90 by 160 is the source file's size, so the preview shows the full image.
        assertEquals(90, full.getWidth());
        assertEquals(160, full.getHeight());
        // The progress indicator must be hidden once the image has loaded.
        assertEquals(View.GONE, find(R.id.progressImage).getVisibility());

        find(R.id.wallpaper_fab_apply).performClick();
        String set = main.getString(R.string.text_wallpaper_set);
        waitFor(() -> set.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveAsksPermissionToastsRefusalAndSavesToAppFolder() throws Exception {
        openPreview(wallpaper(3));
        View save = find(R.id.wallpaper_fab_download);
        save.performClick();
        // Without the permission, saving starts the permission request activity, whose intent
        // lists the names requested.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, names);
        // Feeding back a denied result imitates a refusal; no run() precedes the toast check, so
        // the refusal toast must appear synchronously.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(main.getString(R.string.permission_non_denied_download_wallpaper), ShadowToast.getTextOfLatestToast());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        // Once the permission is granted, a second click starts no request and goes straight to
        // saving.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Pictures/" + main.getString(R.string.app_folder_name) + "/wallpaper3.png");
        waitFor(() -> "Wallpaper saved to Pictures".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal the server's source file exactly, so the image is written
        // without re-encoding.
        assertArrayEquals(Files.readAllBytes(new File("stubs/settingsserver/data/wallpapers/wallpaper3.png").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void setOfflineShowsNoInternetDialog_failedImageSaysNotSet() {
        openPreview(wallpaper(4));
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored for the second half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, apply shows the no-internet dialog instead of going ahead.
        shadowOf(cm).setActiveNetworkInfo(null);
        find(R.id.wallpaper_fab_apply).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.accept_dialog_no_internet_content), shadowOf(dialog).getMessage().toString());
        run(1000);
        // A second later there must still be no success toast, showing apply stopped at the
        // dialog.
        assertNotEquals(main.getString(R.string.text_wallpaper_set), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // An image the server cannot serve makes the set fail; the not-set toast appears and the
        // progress fab ends up invisible.
        main.swapToFragment(fragmentType.WALLPAPER_PREVIEW_FRAGMENT, wallpaper(404), null, -1, -1);
        run(300);
        find(R.id.wallpaper_fab_apply).performClick();
        String notSet = main.getString(R.string.text_wallpaper_not_set);
        waitFor(() -> notSet.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, find(R.id.progress_fab).getVisibility());
    }

    @Test
    public void topThemesListOpensPreviewDeckAndStore() {
        main = startMain();
        main.swapToFragment(fragmentType.TOP_THEMES_LIST_FRAGMENT);
        run(500);
        RecyclerView list = (RecyclerView) find(R.id.theme_recycler_view);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Three promoted themes, two ad rows between them, the footer last.
        assertEquals(6, adapter.getItemCount());
        // All six rows are laid out, so child index equals adapter position.
        assertEquals(6, list.getChildCount());
        int cells = 0, ads = 0;
        // Counts types over the first five positions only; which of them hold the ads is not fixed
        // by this check.
        for (int i = 0; i < 5; i++) {
            int type = adapter.getItemViewType(i);
            cells += type == ThemesRecyclerAdapter.VIEW_TYPE_CELL ? 1 : 0;
            ads += type == ThemesRecyclerAdapter.VIEW_TYPE_AD ? 1 : 0;
        }
        assertEquals(3, cells);
        assertEquals(2, ads);
        assertEquals(ThemesRecyclerAdapter.VIEW_TYPE_FOOTER, adapter.getItemViewType(5));
        // An ad row bound again, as a recycled row is, keeps a single AdChoices badge
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // A fresh holder bound twice at position 1 imitates RecyclerView reusing a row.
        RecyclerView.ViewHolder ad = rows.onCreateViewHolder(list, ThemesRecyclerAdapter.VIEW_TYPE_AD);
        rows.onBindViewHolder(ad, 1);
        rows.onBindViewHolder(ad, 1);
        ViewGroup container = ad.itemView.findViewById(R.id.native_ad_container);
        int badges = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            badges += container.getChildAt(i) instanceof AdChoicesView ? 1 : 0;
        }
        // The second bind must not add another AdChoices view to the container.
        assertEquals(1, badges);

        // Empties the started-activity queue so the next read returns only what the clicks below
        // start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        // Row 5 is the footer; its image opens ThemesActivity.
        list.getChildAt(5).findViewById(R.id.imageView).performClick();
        assertEquals(ThemesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Row 0 is the first promoted theme; its click swaps in the preview.
        list.getChildAt(0).findViewById(R.id.imageView).performClick();
        run(300);
        assertTrue(shown() instanceof TopThemesPreviewFragment);
        ViewGroup deck = (ViewGroup) find(R.id.swipe_deck);
        // Two cards, matching the first promoted theme's two screenshots in the settings data.
        assertEquals(2, deck.getChildCount());
        // The screenshots, not the 160x80 list previews.
        Bitmap top = shownBitmap(deck.getChildAt(1).findViewById(R.id.offer_image));
        // Height is what tells a screenshot from a list preview.
        assertEquals(160, top.getHeight());

        // The store button starts an ACTION_VIEW intent whose id query parameter is the shown
        // theme's package name.
        find(R.id.daart).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.jb.gosms.pctheme.violet", store.getData().getQueryParameter("id"));
    }
}
