/*
 * Tallies text commits, deletions, dictionary sources and emoji clicks in static counters and
 * writes each new count to the verbose log. It also carries unrelated helpers: an OkHttp DNS
 * resolver, a builder that packs app events into a Bundle for the Facebook SDK, keyboard tab
 * titles, emoji preference resets and access to a shared MMKV store. The commit loggers record a
 * kind in pendingDeleteKind, and logDelete reads it to decide which delete counter the next
 * backspace goes to. For events, buildEventBundle calls buildCustomEventsArray on the shared
 * instance, which filters the events before they are serialised.
 */
package app.inputlog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import prefs.MmkvHolder;
import prefs.PrefUtil;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.plugin.manager.App;
import com.tencent.mmkv.MMKV;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Dns;

import org.json.JSONArray;

public final class InputCommitLogger implements Dns, xa.b {
    /**
     * Static counters and flags are shared process-wide. Each log method increments its own
     * counter and puts the new value into its message. Only resetEmojiPrefs sets any of them back.
     */
    public static int emojiClickCount;
    public static int dlDictCount;
    public static int ngramDictCount;
    public static int historyDictCount;
    public static int userDictCount;
    public static int hotDictCount;
    public static boolean hasCandidates;
    public static boolean hasEnteredEmoji;
    public static boolean gifApiModeChanged;
    public static boolean extraFlagOne;
    public static boolean extraFlagTwo;
    public static int emojiEggShowCount;
    public static boolean extraFlagThree;
    public static InputCommitLogger instance;
    /**
     * The static buildEventBundle uses this instance to reach the instance method
     * buildCustomEventsArray.
     */
    public static final InputCommitLogger instance$1;
    /**
     * Holds the 24 emoji egg drawable ids, numbered 001 to 024 in array order.
     */
    public static final int[] emojiEggIcons;
    public static final InputCommitLogger defaultInstance$1;
    // Source of the last committed text, used to attribute a following backspace; -1 when none.
    public static int pendingDeleteKind;
    public static int perfectClickCount;
    public static int extraCounterOne;
    public static int spaceFillCount;
    public static int separatorFillCount;
    public static int extraCounterTwo;
    public static int extraCounterThree;
    public static int extraCounterFour;
    public static int extraCounterFive;
    public static int extraCounterSix;
    public static int extraCounterSeven;
    public static int deleteSymbolFillCount;
    public static int deleteFillCount;
    public static int deleteSymbolFill2Count;
    public static int deleteCorrectSpaceCount;
    public static int deleteCorrectTapCount;
    public static int deleteCorrectSymbolCount;
    public static int deleteSuggestionCount;
    public static int deletePrevSuggestionCount;
    public static int extraCounterEight;
    public static int extraCounterNine;
    public static int candidateCount;
    public static int separatorClickCount;

    /**
     * Checks that both arguments are non-null, otherwise ignores them, and always answers true.
     */
    @Override
    public boolean a(ua.d_2 loadedAdUnit, List loadingAdUnits) {
        Intrinsics.checkNotNullParameter(loadedAdUnit, "loadedAdUnit");
        Intrinsics.checkNotNullParameter(loadingAdUnits, "loadingAdUnits");
        return true;
    }

    @Override
    public void b() {
    }

    /**
     * Resolves every address of the host through InetAddress and returns them as a list. A
     * NullPointerException from the platform lookup is rethrown as an UnknownHostException that
     * wraps it as the cause, so callers see one lookup failure type. The outer catch uses
     * sneakyThrow so this checked exception can leave a method that declares no throws clause.
     */
    @Override
    public List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] all = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(all, "InetAddress.getAllByName(hostname)");
                return ArraysKt.toList(all);
            } catch (NullPointerException npe) {
                UnknownHostException unknownHost = new UnknownHostException(
                        "Broken system behaviour for dns lookup of " + hostname);
                unknownHost.initCause(npe);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        // A starting value of -1 means no commit has been recorded yet, so a first logDelete only
        // resets the value and logs nothing.
        pendingDeleteKind = -1;
        instance$1 = new InputCommitLogger();
        emojiEggIcons = new int[]{
                R.drawable.emoji_egg_001, R.drawable.emoji_egg_002, R.drawable.emoji_egg_003,
                R.drawable.emoji_egg_004, R.drawable.emoji_egg_005, R.drawable.emoji_egg_006,
                R.drawable.emoji_egg_007, R.drawable.emoji_egg_008, R.drawable.emoji_egg_009,
                R.drawable.emoji_egg_010, R.drawable.emoji_egg_011, R.drawable.emoji_egg_012,
                R.drawable.emoji_egg_013, R.drawable.emoji_egg_014, R.drawable.emoji_egg_015,
                R.drawable.emoji_egg_016, R.drawable.emoji_egg_017, R.drawable.emoji_egg_018,
                R.drawable.emoji_egg_019, R.drawable.emoji_egg_020, R.drawable.emoji_egg_021,
                R.drawable.emoji_egg_022, R.drawable.emoji_egg_023, R.drawable.emoji_egg_024};
        defaultInstance$1 = new InputCommitLogger();
    }

    /**
     * Returns null when the crash shield reports this class, when a custom-events request has
     * nothing to send, or when any step throws; throwables are passed to the crash shield. Other
     * event types get only "event" and "app_id".
     */
    public static final Bundle buildEventBundle(EventType eventType, String applicationId, List appEvents) {
        if (CrashShieldHandler.isObjectCrashing(InputCommitLogger.class)) return null;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", eventType.toString());
            bundle.putString("app_id", applicationId);
            // Only the custom-events type carries an event payload. For example, if every event
            // fails its checksum, the array is empty and the method returns null instead of a
            // bundle. A null array from buildCustomEventsArray throws on length(), which the catch
            // turns into null as well.
            if (EventType.CUSTOM_APP_EVENTS == eventType) {
                JSONArray customEvents = instance$1.buildCustomEventsArray(appEvents, applicationId);
                if (customEvents.length() == 0) {
                    return null;
                }
                bundle.putString("custom_events", customEvents.toString());
            }
            return bundle;
        } catch (Throwable tr) {
            CrashShieldHandler.handleThrowable(tr, InputCommitLogger.class);
            return null;
        }
    }

    /**
     * Records kind 2 so that a following logDelete counts against deleteSymbolFill2Count.
     */
    public static void logSeparatorCompletionCommit() {
        separatorFillCount++;
        pendingDeleteKind = 2;
        log("\u5206\u9694\u7b26--\u8865\u5168---\u4e0a\u5c4f: " + separatorFillCount);
    }

    /**
     * Records kind 1 so that a following logDelete counts against deleteSymbolFillCount.
     */
    public static void logSpaceCompletionCommit() {
        spaceFillCount++;
        pendingDeleteKind = 1;
        log("\u7a7a\u683c--\u8865\u5168---\u4e0a\u5c4f: " + spaceFillCount);
    }

    /**
     * Picks the delete counter from the kind left by the last commit logger: 0 to 7 each map to
     * one counter. For kinds 0 to 7 the kind is left unchanged, so further calls keep adding to
     * that same counter until another commit logger overwrites it. Any other value, including -1,
     * is reset to -1 and nothing is logged.
     */
    public static void logDelete() {
        String message;
        switch (pendingDeleteKind) {
            case 0:
                deleteFillCount++;
                message = "\u56de\u5220--\u8865\u5168: " + deleteFillCount;
                break;
            case 1:
                deleteSymbolFillCount++;
                message = "\u56de\u5220--\u8865\u5168--\u7b26\u53f7: " + deleteSymbolFillCount;
                break;
            case 2:
                deleteSymbolFill2Count++;
                message = "\u56de\u5220--\u8865\u5168--\u7b26\u53f7: " + deleteSymbolFill2Count;
                break;
            case 3:
                deleteCorrectTapCount++;
                message = "\u56de\u5220--\u7ea0\u9519--\u70b9\u51fb: " + deleteCorrectTapCount;
                break;
            case 4:
                deleteCorrectSpaceCount++;
                message = "\u56de\u5220--\u7ea0\u9519--\u7a7a\u683c: " + deleteCorrectSpaceCount;
                break;
            case 5:
                deleteCorrectSymbolCount++;
                message = "\u56de\u5220--\u7ea0\u9519--\u7b26\u53f7: " + deleteCorrectSymbolCount;
                break;
            case 6:
                deleteSuggestionCount++;
                message = "\u56de\u5220--\u8054\u60f3\u8bcd: " + deleteSuggestionCount;
                break;
            case 7:
                deletePrevSuggestionCount++;
                message = "\u56de\u5220--\u524d-\u8054\u60f3\u8bcd: " + deletePrevSuggestionCount;
                break;
            default:
                pendingDeleteKind = -1;
                return;
        }
        log(message);
    }

    /**
     * Attributes one commit to its dictionary type. A null dictionary is logged and ignored.
     * mDictType itself must be non-null, because a switch on a null String throws. Unknown types
     * are logged by name without touching any counter.
     */
    public static void logDictionaryCommit(com.android.inputmethod.core.dictionary.internal.BaseDictionary dictionary,
            boolean isDeepLearning) {
        if (dictionary == null) {
            log("dict type null");
            return;
        }
        String message;
        switch (dictionary.mDictType) {
            case "hot":
                hotDictCount++;
                message = "dict type hot: " + hotDictCount;
                break;
            case "main":
                // The "main" type is split in two by the flag: true counts as dl, false as ngram.
                if (isDeepLearning) {
                    dlDictCount++;
                    message = "dict type dl: " + dlDictCount;
                    break;
                }
                ngramDictCount++;
                message = "dict type ngram: " + ngramDictCount;
                break;
            case "user":
                userDictCount++;
                message = "dict type user: " + userDictCount;
                break;
            case "history":
                historyDictCount++;
                message = "dict type history: " + historyDictCount;
                break;
            default:
                message = "dict type other: " + dictionary.mDictType;
                break;
        }
        log(message);
    }

    public static void logEmojiClick() {
        emojiClickCount++;
        log("Emoji--\u70b9\u51fb: " + emojiClickCount);
    }

    public static void logPerfectClick() {
        perfectClickCount++;
        log("\u5b8c\u7f8e--\u70b9\u51fb---\u4e0a\u5c4f: " + perfectClickCount);
    }

    public static void logSeparatorClick() {
        separatorClickCount++;
        log("\u5206\u9694\u7b26--\u70b9\u51fb: " + separatorClickCount);
    }

    /**
     * Besides counting, this sets hasCandidates to true. No method here clears it.
     */
    public static void logCandidateCommit() {
        candidateCount++;
        hasCandidates = true;
        log("\u5019\u9009\u8bcd--\u6b21\u6570: " + candidateCount);
    }

    /**
     * Log.isLoggable checks the level configured for the "InputCommit" tag. Verbose lines are
     * dropped unless that level has been raised, so the counters still change even when nothing is
     * printed.
     */
    public static void log(String message) {
        if (Log.isLoggable("InputCommit", Log.VERBOSE)) {
            Log.v("InputCommit", message);
        }
    }

    /**
     * Returns null when the crash shield reports this instance or when any step throws.
     */
    public JSONArray buildCustomEventsArray(List appEvents, String applicationId) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            // The deactivation pass gets a mutable copy, so it can change the list without
            // changing the caller's list.
            List<AppEvent> mutableEvents = CollectionsKt.toMutableList(appEvents);
            EventDeactivationManager.processEvents(mutableEvents);
            // The crash shield is checked again before the settings query. If that check fails, or
            // the query throws, or no settings come back, includeImplicit stays false and every
            // implicit event is dropped.
            boolean crashing = CrashShieldHandler.isObjectCrashing(this);
            boolean includeImplicit = false;
            if (!crashing) {
                try {
                    FetchedAppSettings settings =
                            FetchedAppSettingsManager.queryAppSettings(applicationId, false);
                    if (settings != null) {
                        includeImplicit = settings.supportsImplicitLogging();
                    }
                } catch (Throwable tr) {
                    CrashShieldHandler.handleThrowable(tr, this);
                }
            }
            for (AppEvent appEvent : mutableEvents) {
                // Only events with a valid checksum reach the array. Events failing that check are
                // skipped.
                if (appEvent.isChecksumValid()) {
                    boolean isImplicit = appEvent.isImplicit();
                    // For example, an implicit event with a valid checksum is skipped when
                    // includeImplicit is false. A non-implicit one is always kept.
                    if (isImplicit && !includeImplicit) {
                        continue;
                    }
                    array.put(appEvent.getJsonObject());
                    continue;
                }
                Intrinsics.stringPlus("Event with invalid checksum: ", appEvent);
            }
            return array;
        } catch (Throwable tr) {
            CrashShieldHandler.handleThrowable(tr, this);
            return null;
        }
    }

    // True only when text starts with prefix and is strictly longer than it.
    public static boolean isStrictPrefix(String prefix, String text) {
        if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(text)) {
            if (prefix.length() >= text.length()) {
                return false;
            }
            return text.startsWith(prefix);
        }
        return false;
    }

    /**
     * Maps a zero-based position to a one-based string resource. Positions 0 to 9 give kb_tab_1 to
     * kb_tab_10. Any other value, such as -1 or 10, falls to the default and returns kb_tab_1. An
     * input of Integer.MAX_VALUE overflows to a negative number and also lands on the default.
     */
    public static final String getTabTitle(int position) {
        switch (position + 1) {
            case 1:
            default:
                String string = App.getContext().getString(R.string.kb_tab_1);
                Intrinsics.checkNotNullExpressionValue(string, "getContext().getString(R.string.kb_tab_1)");
                return string;
            case 2:
                String string2 = App.getContext().getString(R.string.kb_tab_2);
                Intrinsics.checkNotNullExpressionValue(string2, "getContext().getString(R.string.kb_tab_2)");
                return string2;
            case 3:
                String string3 = App.getContext().getString(R.string.kb_tab_3);
                Intrinsics.checkNotNullExpressionValue(string3, "getContext().getString(R.string.kb_tab_3)");
                return string3;
            case 4:
                String string4 = App.getContext().getString(R.string.kb_tab_4);
                Intrinsics.checkNotNullExpressionValue(string4, "getContext().getString(R.string.kb_tab_4)");
                return string4;
            case 5:
                String string5 = App.getContext().getString(R.string.kb_tab_5);
                Intrinsics.checkNotNullExpressionValue(string5, "getContext().getString(R.string.kb_tab_5)");
                return string5;
            case 6:
                String string6 = App.getContext().getString(R.string.kb_tab_6);
                Intrinsics.checkNotNullExpressionValue(string6, "getContext().getString(R.string.kb_tab_6)");
                return string6;
            case 7:
                String string7 = App.getContext().getString(R.string.kb_tab_7);
                Intrinsics.checkNotNullExpressionValue(string7, "getContext().getString(R.string.kb_tab_7)");
                return string7;
            case 8:
                String string8 = App.getContext().getString(R.string.kb_tab_8);
                Intrinsics.checkNotNullExpressionValue(string8, "getContext().getString(R.string.kb_tab_8)");
                return string8;
            case 9:
                String string9 = App.getContext().getString(R.string.kb_tab_9);
                Intrinsics.checkNotNullExpressionValue(string9, "getContext().getString(R.string.kb_tab_9)");
                return string9;
            case 10:
                String string10 = App.getContext().getString(R.string.kb_tab_10);
                Intrinsics.checkNotNullExpressionValue(string10, "getContext().getString(R.string.kb_tab_10)");
                return string10;
        }
    }

    /**
     * Clears the three emoji fields in memory and writes their stored copies in one putValues
     * batch, so the memory values and the stored values are set back together.
     */
    public static void resetEmojiPrefs() {
        hasEnteredEmoji = false;
        HashMap<String, Object> prefs = new HashMap<>();
        Boolean no = Boolean.FALSE;
        prefs.put("pref_emoji_has_entered", no);
        gifApiModeChanged = false;
        prefs.put("pref_emoji_gif_api_mode_changed", no);
        emojiEggShowCount = 0;
        prefs.put("pref_emoji_egg_show_count", 0);
        PrefUtil.putValues(prefs);
    }

    /**
     * Sets the flag in memory and in stored preferences, which keeps it the opposite of what
     * resetEmojiPrefs writes.
     */
    public static void markGifApiModeChanged() {
        gifApiModeChanged = true;
        PrefUtil.putBoolean("pref_emoji_gif_api_mode_changed", true);
    }

    /**
     * Accepts only strictly positive values. For example, value 0 with name "count" throws with
     * the message "count > 0 required but it was 0".
     */
    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    // Lazily creates the shared MMKV instance; returns null if it cannot be created.
    public MMKV getMmkvInstance() {
        MMKV mmkv;
        // Locking on MmkvHolder.class lets only one thread create and store the shared instance at
        // a time. If defaultMMKV throws, the error is swallowed and null is returned while the
        // holder stays null, so the next call tries to create it again.
        synchronized (MmkvHolder.class) {
            mmkv = null;
            try {
                if (MmkvHolder.defaultMmkv == null) {
                    MmkvHolder.defaultMmkv = MMKV.defaultMMKV();
                }
                mmkv = MmkvHolder.defaultMmkv;
            } catch (Throwable ignored) {
            }
        }
        return mmkv;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases the cast to T, so no check happens at run time and the original throwable
        // propagates unchanged. The declared RuntimeException return type lets callers write
        // "throw sneakyThrow(t)".
        throw (T) thrown;
    }

}
