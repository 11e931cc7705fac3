/*
 * Toggles the float-size popup when its icon is clicked. If the popup manager holds no popups, it
 * shows one. Otherwise the first FloatSizePopup is dismissed if it is showing and shown again if
 * it is not.
 */
package floatsize;

import android.view.View;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import java.util.ArrayList;

import popup.FloatPopup;
import popup.FloatPopupManager;
import popup.FloatSizePopup;

import ui.UiUtil;

public final class FloatSizeClickListener implements View.OnClickListener {

    public final InputRootView rootView;

    public FloatSizeClickListener(InputRootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View v) {
        View mainRoot = UiUtil.getKeyboardView();
        // The popup is anchored to the keyboard view, so the click is ignored until that view
        // exists and is attached to a window.
        if (mainRoot == null
                || mainRoot.getWindowToken() == null) {
            return;
        }
        ArrayList<FloatPopup> popups =
                FloatPopupManager.instance.popups;
        if (popups == null || popups.isEmpty()) {
            InputRootView.showFloatSizePopup(rootView, mainRoot);
        } else {
            // 已显示则关闭，否则弹出
            for (FloatPopup popup : popups) {
                // Only the first FloatSizePopup decides the action. If popups exist but none
                // matches, the click does nothing.
                if (popup instanceof FloatSizePopup) {
                    // A popup whose window is null counts as not showing, so it gets shown again
                    // instead of dismissed.
                    boolean isShowing = popup.window != null &&
                            popup.window.isShowing();
                    if (isShowing) {
                        // The icon is reset here before dismiss, which sets the same image as
                        // FloatSizeCallback.onDismiss.
                        rootView.floatSizeIcon.setImageResource(R.drawable.img_float_size);
                        popup.dismiss();
                    } else {
                        InputRootView.showFloatSizePopup(rootView, mainRoot);
                    }
                    break;
                }
            }
        }
    }
}
