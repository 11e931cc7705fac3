/*
 * Restores the default float-size image on the root view's icon when the listened popup is
 * dismissed, and does nothing if the icon view is null.
 */
package floatsize;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import popup.PopupCallbacks;

public final class FloatSizeCallback implements PopupCallbacks.PopupListener {

    public final InputRootView rootView;

    public FloatSizeCallback(InputRootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onDismiss() {
        if (rootView.floatSizeIcon != null) {
            rootView.floatSizeIcon.setImageResource(R.drawable.img_float_size);
        }
    }
}
