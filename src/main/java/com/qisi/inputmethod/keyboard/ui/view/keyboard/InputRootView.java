/*
 * Builds the keyboard's input view in code: a vertical column with the float-size icon above a
 * fixed-height keyboard area, pinned to the bottom of this layout. When the stored floating flag
 * is on for the current orientation, the column is lifted by the saved bottom margin, and the
 * shared float manager gets a fresh state with mode 1. The views are then registered with UiUtil,
 * so code such as FloatLayoutUtil can reach the newest ones.
 */
package com.qisi.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.girlish.kitty.R;

import floatmode.FloatHeightUtil;
import floatmode.FloatKeyboardManager;
import floatmode.FloatState;

import floatsize.FloatSizeCallback;
import floatsize.FloatSizeClickListener;

import keyboard.KeyboardState;

import orientation.OrientationUtil;

import popup.FloatPopupManager;
import popup.FloatSizePopup;

import ui.UiUtil;

import zallerio.ZalleRioPanel;

/**
 * The keyboard's input view. Its bottom-aligned floating container holds the float-size icon and
 * the keyboard view, where the cool-font panel opens.
 */
public final class InputRootView extends RelativeLayout {
    private static final int KEYBOARD_HEIGHT_DP = 200;

    public ImageView floatSizeIcon;

    public InputRootView(Context context) {
        super(context);
        FrameLayout keyboardView = new FrameLayout(context);
        ImageView coolFont = new ImageView(context);
        coolFont.setImageResource(R.drawable.ic_zallerio);
        // Tapping replaces everything in the keyboard area with a new panel, the cool-font icon
        // included, so each built view can open the panel only once.
        coolFont.setOnClickListener(v -> {
            keyboardView.removeAllViews();
            keyboardView.addView(new ZalleRioPanel().createView(context));
        });
        keyboardView.addView(coolFont);

        floatSizeIcon = new ImageView(context);
        floatSizeIcon.setImageResource(R.drawable.img_float_size);
        floatSizeIcon.setOnClickListener(new FloatSizeClickListener(this));

        LinearLayout floating = new LinearLayout(context);
        floating.setOrientation(LinearLayout.VERTICAL);
        floating.addView(floatSizeIcon);
        floating.addView(keyboardView, LayoutParams.MATCH_PARENT,
                (int) (KEYBOARD_HEIGHT_DP * getResources().getDisplayMetrics().density));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        if (KeyboardState.isFloating()) {
            // The margin is 0 until a height has been saved, which leaves the column at the
            // bottom.
            params.bottomMargin = FloatHeightUtil.computeHeight(context, false,
                    OrientationUtil.isPortrait(context));
            FloatState state = new FloatState();
            state.mode = 1;
            FloatKeyboardManager.getInstance().state = state;
        }
        addView(floating, params);
        // This runs last, after every view is in place; each new InputRootView overwrites the
        // views the previous one registered.
        UiUtil.setViews(this, floating, keyboardView);
    }

    // Shows the float-size popup at the keyboard view and gives the icon its selected look until
    // the popup is dismissed.
    public static void showFloatSizePopup(InputRootView rootView, View anchor) {
        FloatSizePopup popup = new FloatSizePopup(rootView.getContext());
        popup.listener = new FloatSizeCallback(rootView);
        // The popup is listed before it shows; FloatPopup's dismiss listener removes it from the
        // list again.
        FloatPopupManager.instance.popups.add(popup);
        rootView.floatSizeIcon.setImageResource(R.drawable.img_float_size_selected);
        popup.window.showAsDropDown(anchor);
    }
}
