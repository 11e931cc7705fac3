/*
 * A single shared list of popups. FloatPopup removes itself from it on dismiss.
 */
package popup;

import java.util.ArrayList;

/**
 * Holds the popups shown over the keyboard.
 */
public final class FloatPopupManager {
    public static final FloatPopupManager instance = new FloatPopupManager();

    public final ArrayList<FloatPopup> popups = new ArrayList<>();
}
