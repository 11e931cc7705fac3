/*
 * Wraps a PopupWindow sized to its content that closes on touches outside it.
 */
package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the keyboard. However its window is dismissed, the popup leaves
 * FloatPopupManager and its listener is told.
 */
public class FloatPopup {
    public final PopupWindow window;
    public PopupCallbacks.PopupListener listener;

    public FloatPopup(View content) {
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        // Because the listener lives on the window, dismiss, an outside touch and a system close
        // all run it. listener is read at dismiss time, so it may be set after construction.
        window.setOnDismissListener(() -> {
            FloatPopupManager.instance.popups.remove(this);
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void dismiss() {
        window.dismiss();
    }
}
