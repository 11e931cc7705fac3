/*
 * Turns the two stored boolean prefs into 1 or 0 once, at construction, so later pref changes need
 * a new object.
 */
package settings;

import android.content.SharedPreferences;

import prefs.PrefUtil;

/**
 * The keyboard service's settings, loaded from the stored prefs; 1 means on.
 */
public final class ServiceSetting {
    public int floatModePortrait;
    public int floatModeLandscape;

    public ServiceSetting() {
        SharedPreferences prefs = PrefUtil.getPrefs();
        floatModePortrait = prefs.getBoolean("pref_float_keyboard_mode_port", false) ? 1 : 0;
        floatModeLandscape = prefs.getBoolean("pref_float_keyboard_mode_land", false) ? 1 : 0;
    }
}
