// Stand-in for an app-events (analytics) SDK: one logged event, with the checksum taken when it
// was logged.
package com.facebook.appevents;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

public final class d_2 {
    public final JSONObject a;
    // Whether the event was logged implicitly.
    public final boolean b;
    private final String checksum;

    public d_2(JSONObject event, boolean implicit) {
        a = event;
        b = implicit;
        checksum = md5(event.toString());
    }

    // True while the event still matches its checksum.
    public boolean a() {
        return checksum.equals(md5(a.toString()));
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (Exception e) {
            return "";
        }
    }
}
