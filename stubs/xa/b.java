// Stand-in for an ad SDK: the callback told when an ad unit has loaded.
package xa;

import java.util.List;

public interface b {
    boolean a(ua.d_2 loadedAdUnit, List loadingAdUnits);

    void b();
}
