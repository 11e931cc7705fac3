/*
 * The kinds of setting that SettingsFactory can hand out.
 */
package settingsprovider;

public enum SettingType {
    SERVICE_SETTING
}
