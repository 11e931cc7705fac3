/*
 * Static fields keep the views that the last InputRootView set. The getters return null until one
 * has been built, and the old views stay referenced until they are replaced.
 */
package ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.qisi.plugin.manager.App;

/**
 * The keyboard's current views, as the newest InputRootView made them known, and toasts.
 */
public final class UiUtil {
    private static InputRootView inputRootView;
    private static View floatingView;
    private static View keyboardView;

    public static void setViews(InputRootView root, View floating, View keyboard) {
        inputRootView = root;
        floatingView = floating;
        keyboardView = keyboard;
    }

    public static InputRootView getInputRootView() {
        return inputRootView;
    }

    public static View getFloatingView() {
        return floatingView;
    }

    public static View getKeyboardView() {
        return keyboardView;
    }

    // The system navigation bar's height in pixels, 0 where the system names none.
    public static int getBottomBarHeight() {
        Resources resources = App.getContext().getResources();
        // getIdentifier returns 0 when no resource has that name.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void showToast(int resId) {
        // Uses App's context, so no activity is needed, but it must run on a thread with a looper,
        // such as the main thread.
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
