/*
 * Gives one shared holder whose getContext reads App's static context, so it returns null until
 * App.onCreate has run.
 */
package app;

import android.content.Context;

import com.qisi.plugin.manager.App;

/**
 * Gives the application's context, the same one App holds.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }
}
