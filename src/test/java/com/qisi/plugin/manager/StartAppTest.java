/*
 * Runs the app the way a user meets it and checks what appears on screen. It launches the launcher
 * activity, then the keyboard service's input view, then the cool-font panel fetched from a local
 * font server. Each step idles the main looper before reading views, and `shown` walks only the
 * views that are actually visible. The keyboard must be placed into the activity's window before
 * the panel is opened, because `shown` reports nothing for detached views. The second test reads
 * the category pager's adapter titles and the single page shown before and after a jump.
 */
package com.qisi.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import category.CategoryActivity;
import category.CategoryPagerAdapter;

import com.ikeyboard.theme.girlish.kitty.R;

import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.sun.net.httpserver.HttpServer;

import fontserver.FontServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefUtil;

import ui.UiUtil;

/**
 * Starts the app as a user would and prints what its screens show: the launcher, the keyboard on
 * an editor, and the cool-font panel opened on it against the font server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void appStartsItsLauncherKeyboardAndFontPanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        // Resolving the package's launch intent makes this fail if the manifest does not route the
        // launcher to CategoryActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // `setup()` drives the activity through create, start and resume, so its views exist and
        // are visible before they are read.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, launch).setup().get();
        // Runs the tasks posted to the main thread during startup, so views they add are present
        // when the tree is walked.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> launcher = shown(activity.getWindow().getDecorView());
        System.out.println("Launcher screen: " + launcher);
        assertTrue(launcher.contains(context.getString(R.string.title_category_foryou)));

        // "android.view.InputMethod" is the action an input method service declares. The check
        // below fails, or throws on `get(0)`, if KeyboardService is not the first match.
        Intent keyboardIntent = new Intent("android.view.InputMethod").setPackage(context.getPackageName());
        assertEquals(KeyboardService.class.getName(), context.getPackageManager()
                .queryIntentServices(keyboardIntent, 0).get(0).serviceInfo.name);
        // Only `onCreate` runs, so `onCreateInputView` must come before `onStartInputView`, as the
        // system would call them.
        KeyboardService service = Robolectric.buildService(KeyboardService.class).create().get();
        InputRootView keyboard = (InputRootView) service.onCreateInputView();
        service.onStartInputView(new EditorInfo(), false);
        // Attaching the keyboard to a window is what lets `isShown` and `getGlobalVisibleRect`
        // pass in `shown`; otherwise it would return an empty list.
        activity.setContentView(keyboard);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Keyboard: " + shown(keyboard));

        // Port 0 lets the system pick a free port. The data path is relative, so the test must run
        // from the project root.
        HttpServer server = FontServer.start(0, Path.of("stubs/fontserver/popular-fonts.jsonl"));
        try {
            // Points the app at this server's actual port before the click that triggers the
            // fetch. The keyboard view's first child is then clicked to open the panel.
            PrefUtil.getPrefs().edit().putString("pref_font_server_url",
                    "http://localhost:" + server.getAddress().getPort() + "/").apply();
            ((ViewGroup) UiUtil.getKeyboardView()).getChildAt(0).performClick();
            List<String> panel = List.of();
            // Polls up to 500 times, 20 ms apart (about 10 s), and stops once 8 or more items
            // show. The sleep gives other threads time to work, and the idle delivers what they
            // posted to the main thread.
            for (int i = 0; i < 500 && panel.size() < 8; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                panel = shown(keyboard);
            }
            System.out.println("Cool-font panel: " + panel);
            // Passes only if this exact text is among the shown views.
            assertTrue(panel.contains("\ud835\udce2\ud835\udcec\ud835\udcfb\ud835\udcf2\ud835\udcf9\ud835\udcfd"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pagerShowsTheTenCategoriesInOrder() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the ViewPager2 is the first child of the content frame; otherwise the cast
        // throws.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> expected = new ArrayList<>();
        // The expected titles, in the order the adapter must hold them.
        for (int id : new int[] {R.string.title_category_foryou, R.string.title_love, R.string.title_cool,
                R.string.title_cute, R.string.title_neon, R.string.title_aesthetic, R.string.title_super_theme,
                R.string.title_gravity, R.string.title_live, R.string.title_festival}) {
            expected.add(activity.getString(id));
        }
        assertEquals(expected, ((CategoryPagerAdapter) pager.getAdapter()).titles);
        // Only the current page passes the visibility checks in `shown`, so exactly one title is
        // expected.
        assertEquals(List.of(expected.get(0)), shown(pager));

        // `false` jumps with no smooth scroll, so one idle is enough to settle on page 9, the last
        // of the ten.
        pager.setCurrentItem(9, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(expected.get(9)), shown(pager));
    }

    // What a view shows on screen: texts, and images by their resource names.
    private static List<String> shown(View view) {
        List<String> shown = new ArrayList<>();
        // `isShown` fails for a detached view or one with a hidden ancestor. A false
        // `getGlobalVisibleRect` means the view is clipped off screen. Either case drops the whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return shown;
        }
        // Only three kinds are collected. An ImageView without a drawable, or any other leaf view,
        // adds nothing.
        if (view instanceof TextView) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            shown.add(view.getResources().getResourceEntryName(id));
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so the list follows the layout's
            // child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown;
    }
}
