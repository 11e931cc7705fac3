// Stand-in for an app-events (analytics) SDK: the settings fetched for an app.
package com.facebook.internal;

public final class f {
    // Whether implicitly logged events may be sent.
    public final boolean a;

    public f(boolean a) {
        this.a = a;
    }
}
