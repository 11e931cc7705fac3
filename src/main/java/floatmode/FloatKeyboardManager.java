/*
 * Tracks whether the keyboard is in floating mode and moves the floating container up when its
 * stored height would not fit on the screen. onStartInput compares the current floating flag with
 * floatMode. When the flag changes, it resets the size fields held statically in FloatState and
 * FloatLayoutUtil and, if floating, clamps the margin and broadcasts a refresh. Otherwise it skips
 * a restarted input whose editor fields match the stored ones. setFloatMode writes the setting and
 * preference for the current orientation and sends the same refresh broadcast. One lazily created
 * instance is shared through getInstance.
 */
package floatmode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.AppContext;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import java.util.concurrent.atomic.AtomicBoolean;

import keyboard.KeyboardState;

import orientation.OrientationUtil;

import prefs.PrefUtil;

import screen.ScreenUtil;

import settings.ServiceSetting;

import settingsprovider.SettingType;
import settingsprovider.SettingsFactory;

import ui.UiUtil;

public final class FloatKeyboardManager {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    public static volatile FloatKeyboardManager instance;

    public FloatState state;
    public EditorInfo editorInfo;
    /**
     * Holds 1 while floating and 0 otherwise, matching the int encoding used in onStartInput.
     */
    public int floatMode;
    public AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static FloatKeyboardManager getInstance() {
        if (instance == null) {
            synchronized (FloatKeyboardManager.class) {
                if (instance == null) {
                    instance = new FloatKeyboardManager();
                }
            }
        }
        return instance;
    }

    public final void onStartInput(EditorInfo editorInfo, boolean restarting) {
        final boolean isFloatingMode = KeyboardState.isFloating();

        // Example: floatMode is 0 and the keyboard is now floating. floatMode becomes 1, the state
        // is reset, the margin is clamped and a refresh is sent. The method then returns without
        // storing editorInfo. Switching out of floating mode only resets the state.
        if (floatMode != (isFloatingMode ? 1 : 0)) {
            floatMode = isFloatingMode ? 1 : 0;
            resetState();
            if (KeyboardState.isFloating()) {
                updateBottomMargin();
                sendRefreshBroadcast();
            }
            return;
        }

        // 输入框未变化时不重新计算
        if (restarting) {
            // actionLabel and hintText are compared by reference. A new CharSequence with the same
            // text counts as different and triggers a recompute, and a null editor on either side
            // also counts as different.
            boolean equal = this.editorInfo != null && editorInfo != null
                    && this.editorInfo.actionId == editorInfo.actionId
                    && this.editorInfo.actionLabel == editorInfo.actionLabel
                    && this.editorInfo.fieldId == editorInfo.fieldId
                    && this.editorInfo.hintText == editorInfo.hintText
                    && this.editorInfo.inputType == editorInfo.inputType
                    && this.editorInfo.imeOptions == editorInfo.imeOptions;
            if (equal) {
                return;
            }
        }

        // editorInfo is stored only while floating, so the restart comparison uses the last editor
        // seen in floating mode.
        if (isFloatingMode) {
            this.editorInfo = editorInfo;
            resetState();
            updateBottomMargin();
        }
    }

    /**
     * The broadcast stays inside the app process, so only receivers registered with
     * LocalBroadcastManager for "action_refresh_keyboard" get it.
     */
    public final void sendRefreshBroadcast() {
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext())
                .sendBroadcast(new Intent("action_refresh_keyboard"));
    }

    public final void updateBottomMargin() {
        View container = UiUtil.getFloatingView();
        InputRootView rootView = UiUtil.getInputRootView();
        if (container == null || rootView == null) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            return;
        }

        //悬浮模式向上移动距离
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) container.getLayoutParams();
        int height = FloatLayoutUtil.getLayoutHeight();
        // The upward space left is screen height minus layout height, bottom bar and touch strip.
        // For example, 2000 - 800 - 100 - 60 = 1040.
        int screenHeight = ScreenUtil.getScreenHeight(context)
                - height - UiUtil.getBottomBarHeight()
                - getInstance().getTouchHeight();
        boolean isPortrait = OrientationUtil.isPortrait(context);
        int useHeight = FloatHeightUtil.computeHeight(context, false, isPortrait);
        //只考虑往上移动，不考虑往下移动
        if (useHeight > screenHeight && screenHeight > 0) {
            layoutParams.bottomMargin = screenHeight;
            FloatHeightUtil.saveHeight(false, isPortrait, screenHeight);
        }
        container.setLayoutParams(layoutParams);
    }

    public final int getTouchHeight() {
        Context context = AppContext.getInstance().getContext();
        // getDimension returns pixels as a float, and the cast drops the fraction.
        return (int) context.getResources().getDimension(R.dimen.float_mode_touch_height);
    }

    public final void resetState() {
        // When state is null, nothing is reset, not even the static offsets and heights, which are
        // shared by every FloatState.
        if (state != null) {
            FloatState.portraitOffset = 0;
            FloatState.landscapeOffset = 0;
            FloatState.portraitHeight = 0;
            FloatState.landscapeHeight = 0;
            FloatLayoutUtil.layoutHeight = 0;
            state.mode = 0;
            state.flag = 0;
        }
    }

    /**
     * Only the current orientation's setting and preference key change. The other orientation
     * keeps its own floating choice.
     */
    public final void setFloatMode(boolean isFloating) {
        ServiceSetting serviceSetting =
                (ServiceSetting) SettingsFactory.get(SettingType.SERVICE_SETTING);
        if (OrientationUtil.isPortrait(AppContext.getInstance().getContext())) {
            serviceSetting.floatModePortrait = isFloating ? 1 : 0;
            PrefUtil.putBoolean("pref_float_keyboard_mode_port", isFloating);
        } else {
            serviceSetting.floatModeLandscape = isFloating ? 1 : 0;
            PrefUtil.putBoolean("pref_float_keyboard_mode_land", isFloating);
        }
        sendRefreshBroadcast();
    }

    public final void setPending(boolean isPending) {
        // pending is recreated lazily so that set always has a non-null target.
        if (pending == null) {
            pending = new AtomicBoolean(false);
        }
        pending.set(isPending);
    }

}
