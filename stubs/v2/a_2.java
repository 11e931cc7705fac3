// Stand-in for an app-events (analytics) SDK: its crash shield. An object that has thrown is
// marked, and callers then skip it.
package v2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean b(Object o) {
        return crashed.contains(o);
    }

    public static void a(Throwable thrown, Object o) {
        crashed.add(o);
    }
}
