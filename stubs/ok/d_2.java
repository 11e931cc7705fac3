// Stand-in: Kotlin's array helper toList under another name; hands on to kotlin-stdlib.
package ok;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class d_2 {
    public static <T> List<T> b0(T[] array) {
        return ArraysKt.toList(array);
    }
}
