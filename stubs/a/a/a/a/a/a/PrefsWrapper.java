// Stand-in for a SharedPreferences wrapper library (a.a.a.a.a.a.PrefsWrapper): keeps objects as JSON (Gson) in a
// preferences file.
package a.a.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PrefsWrapper {

    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsWrapper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsWrapper open(Context context, String name, int mode) {
        return new PrefsWrapper(context.getSharedPreferences(name, mode));
    }

    /** Stores value as JSON under key; written by commit(). */
    public PrefsWrapper put(String key, Object value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(key, GSON.toJson(value));
        return this;
    }

    public boolean commit() {
        boolean done = editor == null || editor.commit();
        editor = null;
        return done;
    }

    /** The object stored under key, or null when absent. */
    public <T> T get(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
