/*
 * Gives the current display height from the context's metrics; the value changes as the screen
 * rotates.
 */
package screen;

import android.content.Context;

public final class ScreenUtil {

    // In pixels.
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
