/*
 * Base screen that shows a background image, a toolbar and an apply button, leaving how the image
 * is set and how the theme is applied to subclasses. onCreate inflates the layout, looks up the
 * views, calls setImageBackground once blurry is assigned, and wires the button to applyTheme with
 * the app's own package name.
 */
package com.allatro.awesomewallpaperslive;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.allatro.awesomewallpaperslive.util.InputMethodActivity;

/**
 * Abstract activity for activate activity
 *
 */
public abstract class BaseActivateActivity extends InputMethodActivity {

    ImageView blurry;
    InputMethodManager imeManager;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate);

        imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        blurry = (ImageView) findViewById(R.id.blurry);

        // Runs after blurry is assigned, so an implementation can draw into that field; calling it
        // earlier would see null.
        setImageBackground();

        Button button = (Button) findViewById(R.id.apply);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result of applyTheme is ignored here.
                applyTheme(getPackageName());
            }
        });

        initToolbar();
    }

    /**
     * Sets the background image of the activity
     */
    public abstract void setImageBackground();

    /**
     * Applies the theme for the given package
     *
     * @param pkg package name to apply the theme with
     */
    public abstract boolean applyTheme(String pkg);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The reload item is consumed with no action; every other id goes to the superclass
        // handling.
        if (id == R.id.menu_reload) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
    }
}
