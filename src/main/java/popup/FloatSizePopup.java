/*
 * Fills the popup with a plain blue view of fixed size.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The float-size popup.
 */
public final class FloatSizePopup extends FloatPopup {

    public FloatSizePopup(Context context) {
        super(new View(context));
        float density = context.getResources().getDisplayMetrics().density;
        window.getContentView().setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        // 160 by 48 dp converted to pixels; at density 3.0 that is 480 by 144.
        window.setWidth((int) (160 * density));
        window.setHeight((int) (48 * density));
    }
}
