/*
 * Tests the floating keyboard mode and the float-size popup. `setFloatMode` writes the portrait
 * preference, flips KeyboardState and, after an idle, rebuilds the input root view.
 * `onStartInputView` then caps the floating view's bottom margin to the room left on screen and
 * resets the manager's mode unless the same field restarts. `@Before` clears static state first,
 * because the manager singleton, the stored layout height and the popup list would otherwise carry
 * over between tests. The second test follows the size icon's drawable through opening, closing
 * and outside dismissal of its popup.
 */
package floatmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.qisi.plugin.manager.App;

import keyboard.KeyboardService;
import keyboard.KeyboardState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import popup.FloatPopup;
import popup.FloatPopupManager;

import screen.ScreenUtil;

import ui.UiUtil;

@RunWith(RobolectricTestRunner.class)
public class FloatKeyboardTest {
    private KeyboardService service;

    @Before
    public void startKeyboard() {
        // The reset must come before the service is built, so the service starts against fresh
        // statics.
        FloatKeyboardManager.instance = null;
        FloatLayoutUtil.layoutHeight = 0;
        FloatPopupManager.instance.popups.clear();
        service = Robolectric.buildService(KeyboardService.class).create().get();
    }

    @Test
    public void floatModeRebuildsTheKeyboardAndCapsItsMargin() {
        Context context = App.getContext();
        InputRootView first = (InputRootView) service.onCreateInputView();
        // Stores a margin of 5000 under the same flags that `computeHeight` reads below; it is far
        // above any room on screen.
        FloatHeightUtil.saveHeight(false, true, 5000);
        FloatKeyboardManager manager = FloatKeyboardManager.getInstance();

        manager.setFloatMode(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_float_keyboard_mode_port", false));
        assertTrue(KeyboardState.isFloating());
        // The rebuilt root is posted, so it only replaces `first` after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, UiUtil.getInputRootView());
        // Before any input starts, the stored 5000 is applied unchanged.
        assertEquals(5000, bottomMargin());
        assertEquals(1, manager.state.mode);

        EditorInfo editor = new EditorInfo();
        service.onStartInputView(editor, false);
        // The room is the screen height minus the layout height, the bottom bar and the touch
        // height. The check below proves 5000 exceeded it, so the margin was capped to this value.
        int room = ScreenUtil.getScreenHeight(context) - FloatLayoutUtil.layoutHeight
                - UiUtil.getBottomBarHeight() - manager.getTouchHeight();
        assertTrue(room > 0 && room < 5000);
        assertEquals(0, manager.state.mode);
        assertEquals(room, bottomMargin());
        assertEquals(room, FloatHeightUtil.computeHeight(context, false, true));
        // The cap must survive work posted during input start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(room, bottomMargin());

        // Across restarts, the mode set to 1 survives a restart of the same EditorInfo. A restart
        // for an editor with a different fieldId resets it to 0.
        service.onStartInputView(editor, false);
        manager.state.mode = 1;
        service.onStartInputView(editor, true);
        assertEquals(1, manager.state.mode);
        EditorInfo other = new EditorInfo();
        other.fieldId = 7;
        service.onStartInputView(other, true);
        assertEquals(0, manager.state.mode);

        // Leaving float mode rebuilds the view again and drops the margin back to 0.
        manager.setFloatMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(KeyboardState.isFloating());
        assertEquals(0, bottomMargin());
    }

    @Test
    public void floatSizeIconTogglesItsPopup() {
        InputRootView root = (InputRootView) service.onCreateInputView();
        // Puts the root in an activity window so its views are attached when the icon is clicked.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        // A click shows the popup, registers it as the manager's first popup and swaps in the
        // selected icon. A second click dismisses it and empties the list.
        root.floatSizeIcon.performClick();
        FloatPopup popup = FloatPopupManager.instance.popups.get(0);
        assertTrue(popup.window.isShowing());
        assertEquals(R.drawable.img_float_size_selected, iconRes(root.floatSizeIcon));
        root.floatSizeIcon.performClick();
        assertFalse(popup.window.isShowing());
        assertTrue(FloatPopupManager.instance.popups.isEmpty());
        assertEquals(R.drawable.img_float_size, iconRes(root.floatSizeIcon));

        root.floatSizeIcon.performClick();
        assertEquals(R.drawable.img_float_size_selected, iconRes(root.floatSizeIcon));
        // Dismissing the window directly also restores the plain icon, so the icon follows the
        // dismissal and not only clicks.
        FloatPopupManager.instance.popups.get(0).window.dismiss();
        assertEquals(R.drawable.img_float_size, iconRes(root.floatSizeIcon));
    }

    private static int bottomMargin() {
        // Throws ClassCastException if the floating view's layout params carry no margins.
        return ((ViewGroup.MarginLayoutParams) UiUtil.getFloatingView().getLayoutParams()).bottomMargin;
    }

    private static int iconRes(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
