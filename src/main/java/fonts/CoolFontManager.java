/*
 * Looks fonts up by name, first against the default font and then through the stored list. The
 * list is parsed again from prefs on every call, so edits to the pref show at once, and returned
 * objects are fresh copies each time.
 */
package fonts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qisi.zallerio.model.ZalleRioResouce;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtil;

/**
 * The user's cool fonts: the built-in default font, found under the empty name, and the
 * downloaded fonts, stored as a JSON list in the pref pref_cool_font_downloads.
 */
public final class CoolFontManager {
    private static final CoolFontManager INSTANCE = new CoolFontManager();

    private final ZalleRioResouce defaultFont = new ZalleRioResouce("", "Abc");

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    public ZalleRioResouce getFont(String name) {
        // equals is called on the default font's own name, so a null name simply matches nothing
        // here and goes on to the list.
        if (defaultFont.mName.equals(name)) {
            return defaultFont;
        }
        for (ZalleRioResouce font : getDownloadList()) {
            if (font.mName.equals(name)) {
                return font;
            }
        }
        // Null when neither the default nor any downloaded font has that name.
        return null;
    }

    public List<ZalleRioResouce> getDownloadList() {
        List<ZalleRioResouce> fonts = new Gson().fromJson(
                PrefUtil.getPrefs().getString("pref_cool_font_downloads", "[]"),
                new TypeToken<List<ZalleRioResouce>>() { }.getType());
        // Gson returns null when the stored text is empty or JSON null, so callers get an empty
        // list rather than null.
        return fonts != null ? fonts : new ArrayList<>();
    }
}
