/*
 * Reads and writes the private SharedPreferences file "config". The typed accessor is picked from
 * the runtime type of the default or of the value: Boolean and Integer keep their own types, and
 * everything else is stored as its toString text.
 */
package app.support.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. get returns a value of the default's type.
 */
public class PreferenceUtil {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context ctx, String key, Object defaultValue) {
        SharedPreferences sp = prefs(ctx);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // A Long default is read as a string here, matching how put stores a Long, so the value
        // comes back as a String. A null default returns null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = prefs(ctx).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, but later reads through SharedPreferences in the
        // same process see the new value at once.
        editor.apply();
    }
}
