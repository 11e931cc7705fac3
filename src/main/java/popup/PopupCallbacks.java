/*
 * Holds the listener a FloatPopup calls once its window has been dismissed.
 */
package popup;

public final class PopupCallbacks {

    public interface PopupListener {
        void onDismiss();
    }
}
