// Stand-in for an app-events (analytics) SDK: its settings manager, answering from the settings
// fetched so far (none are fetched here, so an unknown app gets null).
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class i_2 {
    public static final i_2 a = new i_2();
    public static final Map<String, f> fetched = new ConcurrentHashMap<>();

    public static f f(String applicationId, boolean forceRefresh) {
        return fetched.get(applicationId);
    }
}
