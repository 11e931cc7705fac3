/*
 * Reads and writes the margin in the default prefs, under one key for each combination of the two
 * flags.
 */
package floatmode;

import android.content.Context;

import prefs.PrefUtil;

/**
 * The floating keyboard's bottom margin, saved per orientation; 0, at the bottom, until one is
 * saved. The first flag keeps a second set of margins apart; the keyboard passes false.
 */
public final class FloatHeightUtil {

    public static int computeHeight(Context context, boolean alternate, boolean isPortrait) {
        return PrefUtil.getPrefs().getInt(key(alternate, isPortrait), 0);
    }

    public static void saveHeight(boolean alternate, boolean isPortrait, int height) {
        // apply writes to disk later but updates the in-memory prefs at once, so a read straight
        // after sees the new height.
        PrefUtil.getPrefs().edit().putInt(key(alternate, isPortrait), height).apply();
    }

    private static String key(boolean alternate, boolean isPortrait) {
        // For example, portrait with alternate false gives pref_float_height_port, and landscape
        // with alternate true gives pref_float_height_land_alt.
        return "pref_float_height_" + (isPortrait ? "port" : "land") + (alternate ? "_alt" : "");
    }
}
