// Stand-in: Kotlin's collection helper toMutableList under another name; hands on to kotlin-stdlib.
package ok;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static <T> List<T> V0(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
