/*
 * Keeps keyboard-list data in static fields: a lazily created singleton whose constructor parses a
 * built-in JSON list into responseDefault, a response slot, and a chosen entry, sChosen, that
 * getChosenPkgWithTracking reads. The list can be saved to and read back from private preferences
 * under a fixed file name and key.
 */
package com.allatro.awesomewallpaperslive.api;

import a.a.a.a.a.a.PrefsWrapper;

import android.content.Context;

import com.google.gson.Gson;
import com.allatro.awesomewallpaperslive.api.response.MultiKeyboardResponse;
import com.allatro.awesomewallpaperslive.api.response.SingleKeyboardResponse;

/**
 * Singleton
 */

public class MultiKeyboard {

    private static MultiKeyboard mInstance;

    public static MultiKeyboardResponse response;
    public static MultiKeyboardResponse responseDefault;
    public static SingleKeyboardResponse sChosen;

    public static MultiKeyboard getInst() {
        if (mInstance == null) {
            mInstance = new MultiKeyboard();
        }
        return mInstance;
    }

    /**
     * Gson maps the JSON array, two entries each with available, forced, name and pkg, into a
     * MultiKeyboardResponse; this runs only on the first getInst call, so responseDefault stays
     * null until then.
     */
    private MultiKeyboard() {
        responseDefault = new Gson().fromJson("" +
                "[\n" +
                "  {\n" +
                "    \"available\": true,\n" +
                "    \"forced\": false,\n" +
                "    \"name\": \"GO Keyboard - Emoji, Emoticons\",\n" +
                "    \"pkg\": \"com.jb.emoji.gokeyboard\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"available\": true,\n" +
                "    \"forced\": false,\n" +
                "    \"name\": \"GO Keyboard\",\n" +
                "    \"pkg\": \"com.jb.gokeyboard\"\n" +
                "  }\n" +
                "]", MultiKeyboardResponse.class);
    }

    /**
     * Reads sChosen.pkg, so sChosen must be set before this is called.
     */
    public static String getChosenPkgWithTracking() {
        String result = "";

        // actual selection
        String detailedTracking = result + sChosen.pkg;
        return detailedTracking;
    }

    /**
     * Puts data under a fixed key in a private preferences file, then calls commit so the write is
     * saved.
     */
    public static void storeMultiKeyboardResponse(Context context, MultiKeyboardResponse data) {
        PrefsWrapper prefs = PrefsWrapper.open(context, "MULTIKEYBOARDRESPONSE_SHARE_PREFS", Context.MODE_PRIVATE);
        prefs.put("MULTIKEYBOARDRESPONSE_KEY", data);
        prefs.commit();
    }

    /**
     * Opens the same file and key that storeMultiKeyboardResponse writes and asks for a
     * MultiKeyboardResponse back.
     */
    public static MultiKeyboardResponse restoreMultiKeyboardResponse(Context context) {
        return PrefsWrapper.open(context, "MULTIKEYBOARDRESPONSE_SHARE_PREFS", Context.MODE_PRIVATE).get("MULTIKEYBOARDRESPONSE_KEY", MultiKeyboardResponse.class);
    }
}
