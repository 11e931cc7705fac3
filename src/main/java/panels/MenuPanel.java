/*
 * Each subclass builds the view shown in the keyboard area from the context it is given.
 */
package panels;

import android.content.Context;
import android.view.View;

/**
 * A panel that opens in the keyboard's area.
 */
public abstract class MenuPanel {
    public abstract View createView(Context context);
}
