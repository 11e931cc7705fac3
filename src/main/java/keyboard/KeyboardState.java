/*
 * Reports whether the keyboard floats in the current orientation, reading the service setting that
 * SettingsFactory hands out.
 */
package keyboard;

import app.AppContext;

import orientation.OrientationUtil;

import settings.ServiceSetting;

import settingsprovider.SettingType;
import settingsprovider.SettingsFactory;

/**
 * The keyboard's current state.
 */
public final class KeyboardState {

    // The floating flag stored for the current orientation.
    public static boolean isFloating() {
        // SettingsFactory loads this object once, so pref changes made after that first load are
        // not seen here.
        ServiceSetting setting = (ServiceSetting) SettingsFactory.get(SettingType.SERVICE_SETTING);
        // Any orientation other than landscape counts as portrait here.
        if (OrientationUtil.isPortrait(AppContext.getInstance().getContext())) {
            return setting.floatModePortrait == 1;
        }
        return setting.floatModeLandscape == 1;
    }
}
