/*
 * Caches the floating column's natural height in a static field.
 */
package floatmode;

import android.view.View;

import ui.UiUtil;

/**
 * The floating keyboard's height, measured once and kept until the state is reset.
 */
public final class FloatLayoutUtil {
    public static int layoutHeight;

    public static int getLayoutHeight() {
        View floating = UiUtil.getFloatingView();
        // 0 means not measured yet. With no registered view, nothing is measured and 0 is
        // returned. Setting layoutHeight back to 0 forces a new measure.
        if (layoutHeight == 0 && floating != null) {
            // Unspecified in both directions lets the view take its full wanted size, unbounded by
            // any parent.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            floating.measure(unspecified, unspecified);
            layoutHeight = floating.getMeasuredHeight();
        }
        return layoutHeight;
    }
}
