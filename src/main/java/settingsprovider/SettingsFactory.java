/*
 * Caches one setting object per type in an EnumMap, behind a lock.
 */
package settingsprovider;

import java.util.EnumMap;
import java.util.Map;

import settings.ServiceSetting;

/**
 * Gives one setting object per type, loading it on first use.
 */
public final class SettingsFactory {
    private static final Map<SettingType, Object> settings = new EnumMap<>(SettingType.class);

    public static synchronized Object get(SettingType type) {
        Object setting = settings.get(type);
        if (setting == null) {
            // Every type is given a ServiceSetting, which is what makes KeyboardState's cast hold.
            // Callers must cast the result themselves.
            setting = new ServiceSetting();
            settings.put(type, setting);
        }
        return setting;
    }
}
