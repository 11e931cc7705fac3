// Stand-in: Kotlin runtime null checks and string concatenation under another name; hands on to kotlin-stdlib.
package g7;

import kotlin.jvm.internal.Intrinsics;

public final class k0_2 {
    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static String p(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
