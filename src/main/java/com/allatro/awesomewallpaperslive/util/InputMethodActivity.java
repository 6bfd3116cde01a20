package com.allatro.awesomewallpaperslive.util;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that activate the theme in an input-method style app; the subclasses look
 * up the input method manager themselves.
 */
public abstract class InputMethodActivity extends AppCompatActivity {
}
