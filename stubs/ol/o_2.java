// Stand-in: OkHttp's Dns interface under another name; it is OkHttp's own Dns, so an o_2 can be handed to OkHttp.
package ol;

import okhttp3.Dns;

public interface o_2 extends Dns {
}
