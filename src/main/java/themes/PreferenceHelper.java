/*
 * Reads the prefs file named theme through App's context, so App.onCreate must have run first.
 */
package themes;

import android.content.Context;
import android.content.SharedPreferences;

import com.qisi.plugin.manager.App;

/**
 * The keyboard theme's stored settings, in the prefs file "theme": its style, read when the app
 * first asks, and its values by key.
 */
public final class PreferenceHelper {
    /**
     * Read once, when Holder's INSTANCE is created; a missing style gives null.
     */
    public final Theme theme = new Theme(prefs().getString("style", null));

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public static final class Theme {
        public String style;

        Theme(String style) {
            this.style = style;
        }
    }

    public static final class Holder {
        /**
         * Holder loads only when INSTANCE is first used, so creation is lazy and made thread-safe
         * by class initialization.
         */
        public static final PreferenceHelper INSTANCE = new PreferenceHelper();
    }
}
