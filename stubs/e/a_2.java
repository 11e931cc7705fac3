// Stand-in for an app-events (analytics) SDK: the request types, each with its event name.
package e;

public enum a_2 {
    MOBILE_INSTALL_EVENT("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    public final String a;

    a_2(String a) {
        this.a = a;
    }
}
