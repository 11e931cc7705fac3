/*
 * Runs the input method. Every input view it makes is a new InputRootView. A local broadcast with
 * action action_refresh_keyboard swaps the current view for a new one, which checks the floating
 * flag again through KeyboardState. Each input start is also passed to the float manager.
 */
package keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qisi.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import floatmode.FloatKeyboardManager;

/**
 * The keyboard. Its input view is rebuilt whenever floating mode is switched.
 */
public final class KeyboardService extends InputMethodService {

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Building a new view also registers it with UiUtil, replacing the old views held
            // there.
            setInputView(onCreateInputView());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate and removed in onDestroy, so the receiver lives exactly as long
        // as the service.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshReceiver, new IntentFilter("action_refresh_keyboard"));
    }

    @Override
    public View onCreateInputView() {
        return new InputRootView(this);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        FloatKeyboardManager.getInstance().onStartInput(info, restarting);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
