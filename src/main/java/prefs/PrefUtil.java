/*
 * Every helper opens the default SharedPreferences through App's context, so App.onCreate must
 * have run first. Writes use apply, which updates memory at once and disk later.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qisi.plugin.manager.App;

import java.util.Map;

/**
 * Writes the app's default SharedPreferences.
 */
public final class PrefUtil {

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    // Booleans and integers keep their type; any other value is stored as its text.
    public static void putValues(Map<String, Object> values) {
        // One editor serves the whole map, so all entries land in a single apply.
        SharedPreferences.Editor editor = getPrefs().edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else {
                // A null value becomes the text "null", and longs or floats become their decimal
                // text, so those must be read back with getString.
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        editor.apply();
    }
}
