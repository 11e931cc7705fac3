// Stand-in for an app-events (analytics) SDK: its event processor, which here has no rules to apply.
package j2;

import java.util.List;

public final class a_2 {
    public static final a_2 a = new a_2();

    public static void b(List events) {
    }
}
