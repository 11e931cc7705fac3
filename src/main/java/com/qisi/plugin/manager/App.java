/*
 * Stores itself as a static context in onCreate, so getContext returns null for any code that runs
 * before that.
 */
package com.qisi.plugin.manager;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has none of its own.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
