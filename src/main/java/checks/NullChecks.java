package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks that throw NullPointerException naming the parameter or expression.
 */
public final class NullChecks {

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
