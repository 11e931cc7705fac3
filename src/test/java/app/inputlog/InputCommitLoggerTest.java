/*
 * Tests InputCommitLogger's delete and dictionary counters, event bundles, DNS lookup, emoji prefs
 * and small helpers. Robolectric runs them on the JVM with Android classes and prefs. The counters
 * are static and outlive each test, so every test reads a counter first and checks the change, not
 * a fixed value.
 */
package app.inputlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.inputmethod.core.dictionary.internal.BaseDictionary;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType;
import com.facebook.internal.FetchedAppSettingsManager;
import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.plugin.manager.App;
import com.tencent.mmkv.MMKV;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InputCommitLoggerTest {

    @Test
    public void backspaceCountsAgainstThePendingCommitKind() {
        // Makes verbose logs for this tag loggable, so ShadowLog records the logger's messages.
        ShadowLog.setLoggable("InputCommit", Log.VERBOSE);
        int before = InputCommitLogger.deleteSymbolFill2Count;
        // A separator-completion commit sets the pending kind, so the two deletes after it each
        // raise that counter by one.
        InputCommitLogger.logSeparatorCompletionCommit();
        InputCommitLogger.logDelete();
        InputCommitLogger.logDelete();
        assertEquals(before + 2, InputCommitLogger.deleteSymbolFill2Count);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InputCommit");
        // The last log line must be the fixed message text followed by the new count.
        assertEquals("\u56de\u5220--\u8865\u5168--\u7b26\u53f7: " + (before + 2),
                logs.get(logs.size() - 1).msg);

        // Kind 8 is not counted: the delete resets the pending kind to -1 and logs nothing.
        InputCommitLogger.pendingDeleteKind = 8;
        InputCommitLogger.logDelete();
        assertEquals(-1, InputCommitLogger.pendingDeleteKind);
        assertEquals(logs.size(), ShadowLog.getLogsForTag("InputCommit").size());
    }

    @Test
    public void dictionaryCommitsCountByType() {
        int dl = InputCommitLogger.dlDictCount;
        int ngram = InputCommitLogger.ngramDictCount;
        int hot = InputCommitLogger.hotDictCount;
        // Five commits follow: main with each flag, hot, an unlisted type and null. Together they
        // must raise dl, ngram and hot by exactly one each, and a null dictionary must not throw.
        InputCommitLogger.logDictionaryCommit(new BaseDictionary("main"), true);
        InputCommitLogger.logDictionaryCommit(new BaseDictionary("main"), false);
        InputCommitLogger.logDictionaryCommit(new BaseDictionary("hot"), true);
        InputCommitLogger.logDictionaryCommit(new BaseDictionary("contacts"), true);
        InputCommitLogger.logDictionaryCommit(null, true);
        assertEquals(dl + 1, InputCommitLogger.dlDictCount);
        assertEquals(ngram + 1, InputCommitLogger.ngramDictCount);
        assertEquals(hot + 1, InputCommitLogger.hotDictCount);
    }

    @Test
    public void eventBundleSendsValidEventsTheSettingsAllow() throws Exception {
        AppEvent valid = new AppEvent("main", "open", null, null, false, false, null);
        // The fifth argument marks this event as implicitly logged; the asserts below keep it only
        // where the settings allow that.
        AppEvent implicit = new AppEvent("main", "auto", null, null, true, false, null);
        AppEvent tampered = new AppEvent("main", "buy", null, null, false, false, null);
        // Editing the event's JSON after construction makes it invalid, so it is expected to be
        // left out.
        tampered.getJsonObject().put("_valueToSum", 99);

        // An install bundle carries the event name and the app id but no custom_events.
        Bundle install = InputCommitLogger.buildEventBundle(EventType.MOBILE_APP_INSTALL, "app", List.of());
        assertEquals("MOBILE_APP_INSTALL", install.getString("event"));
        assertEquals("app", install.getString("app_id"));
        assertFalse(install.containsKey("custom_events"));

        Bundle custom = InputCommitLogger.buildEventBundle(EventType.CUSTOM_APP_EVENTS, "app",
                List.of(valid, implicit, tampered));
        // For app, which has no fetched settings, only the valid explicit event is kept.
        assertEquals(new JSONArray().put(valid.getJsonObject()).toString(), custom.getString("custom_events"));
        // Stores settings for app2 that allow implicit logging, so both of its events are kept.
        FetchedAppSettingsManager.INSTANCE.parseAppSettingsFromJSON$facebook_core_release("app2",
                new JSONObject().put("supports_implicit_sdk_logging", true));
        custom = InputCommitLogger.buildEventBundle(EventType.CUSTOM_APP_EVENTS, "app2",
                List.of(valid, implicit));
        assertEquals(2, new JSONArray(custom.getString("custom_events")).length());
        // When no event gets past the filter, no bundle is made.
        assertNull(InputCommitLogger.buildEventBundle(EventType.CUSTOM_APP_EVENTS, "app", List.of(tampered)));

        // A step that throws gives null.
        assertNull(InputCommitLogger.buildEventBundle(null, "app", List.of()));
    }

    @Test
    public void lookupGivesEveryAddressOfTheHost() throws Exception {
        // The resolver that RequestManager's client uses must return the same list as
        // InetAddress.getAllByName.
        assertEquals(Arrays.asList(InetAddress.getAllByName("localhost")),
                InputCommitLogger.instance$1.lookup("localhost"));
    }

    @Test
    public void emojiPrefsAreResetAndGifModeMarked() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        InputCommitLogger.markGifApiModeChanged();
        // Marking stores true under pref_emoji_gif_api_mode_changed.
        assertTrue(prefs.getBoolean("pref_emoji_gif_api_mode_changed", false));
        prefs.edit().putBoolean("pref_emoji_has_entered", true).putInt("pref_emoji_egg_show_count", 3).apply();

        // Reset must clear the entered flag and the gif flag to false, set the egg count to 0 and
        // clear the static gifApiModeChanged flag too.
        InputCommitLogger.resetEmojiPrefs();
        assertFalse(prefs.getBoolean("pref_emoji_has_entered", true));
        assertFalse(prefs.getBoolean("pref_emoji_gif_api_mode_changed", true));
        assertEquals(0, prefs.getInt("pref_emoji_egg_show_count", -1));
        assertFalse(InputCommitLogger.gifApiModeChanged);
    }

    @Test
    public void smallCallsGiveTheirResults() {
        // Tab indexes start at 0, so 4 gives kb_tab_5 and 9 gives kb_tab_10; -2, out of range,
        // falls back to kb_tab_1.
        assertEquals(App.getContext().getString(R.string.kb_tab_5), InputCommitLogger.getTabTitle(4));
        assertEquals(App.getContext().getString(R.string.kb_tab_10), InputCommitLogger.getTabTitle(9));
        assertEquals(App.getContext().getString(R.string.kb_tab_1), InputCommitLogger.getTabTitle(-2));

        MMKV mmkv = InputCommitLogger.instance$1.getMmkvInstance();
        assertNotNull(mmkv);
        // Both getters must hand out the very same MMKV object.
        assertSame(mmkv, InputCommitLogger.defaultInstance$1.getMmkvInstance());

        // The second string must start with the first and be longer: equal strings, a prefix found
        // later in the string and a null first argument all give false.
        assertTrue(InputCommitLogger.isStrictPrefix("ab", "abc"));
        assertFalse(InputCommitLogger.isStrictPrefix("ab", "ab"));
        assertFalse(InputCommitLogger.isStrictPrefix("ab", "xabc"));
        assertFalse(InputCommitLogger.isStrictPrefix(null, "abc"));

        // The value comes back when it is above 0; 0 throws with the name and the value in the
        // message.
        assertEquals(3, InputCommitLogger.requirePositive(3, "size"));
        try {
            InputCommitLogger.requirePositive(0, "size");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("size > 0 required but it was 0", expected.getMessage());
        }

        assertTrue(InputCommitLogger.instance$1.a(new ua.d_2(), List.of()));
    }
}
