/*
 * Builds the cool-font panel against a local font server and stored downloads, then checks its two
 * lists and its text colours. `@Before` stores a theme colour and the "Wind" style before any
 * panel is created, and both section titles must show that colour. The fetch is asynchronous:
 * `waitFor` alternates sleeping and idling the main looper until a condition holds or about 10 s
 * pass. A second test points the panel at a closed port and expects the network error toast, with
 * only the initial item left in the list.
 */
package zallerio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.menu.model.Item;
import com.qisi.plugin.manager.App;
import com.qisi.zallerio.model.ZalleRioActionItem;
import com.qisi.zallerio.model.ZalleRioItem;
import com.sun.net.httpserver.HttpServer;

import fontserver.FontServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefUtil;

import themes.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioPanelTest {
    private final Context context = App.getContext();

    @Before
    public void storeWindTheme() {
        // Both section titles at the end of the first test must show this exact ARGB value.
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit()
                .putInt("colorSuggested", 0xFF00C853).apply();
        PreferenceHelper.Holder.INSTANCE.theme.style = "Wind";
    }

    @Test
    public void panelListsPopularFontsLessDownloadsAndMyFonts() throws Exception {
        HttpServer server = FontServer.start(0, Path.of("stubs/fontserver/popular-fonts.jsonl"));
        try {
            // The server URL and three stored downloads are written together before the panel
            // reads them. The first two downloads share one preview and differ only in name.
            PrefUtil.getPrefs().edit()
                    .putString("pref_font_server_url", "http://localhost:" + server.getAddress().getPort() + "/")
                    .putString("pref_cool_font_downloads",
                            "[{\"name\":\"Bubble\",\"preview\":\"\u24d1\u24e4\u24d1\u24d1\u24db\u24d4\"},"
                                    + "{\"name\":\"Bubble 2\",\"preview\":\"\u24d1\u24e4\u24d1\u24d1\u24db\u24d4\"},"
                                    + "{\"name\":\"Mine\",\"preview\":\"mine\"}]")
                    .apply();
            ZalleRioPanel panel = new ZalleRioPanel();
            View view = panel.createView(context);
            // The popular list starts with a single item, as the failure test confirms, so a size
            // above 1 means the fetch has landed.
            waitFor(() -> panel.adapter.items.size() > 1);

            // The order is a "popular" action item, ten fonts, then a closing "popular" action
            // item at index 11 that carries the more icon.
            assertEquals(List.of("popular", "Script", "Square", "Bold", "Fraktur", "Double", "Italic", "Mono",
                    "Small", "Wide", "Gothic", "popular"), names(panel.adapter.items));
            assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) panel.adapter.items.get(11)).icon);
            RecyclerView mine = view.findViewById(R.id.rvMyZalleRio);
            // My-fonts starts with two fixed entries, "nomal" and an empty name, then the
            // downloads in stored order. Both entries with the same preview are kept.
            assertEquals(List.of("nomal", "", "Bubble", "Bubble 2", "Mine"), names(((ZalleRioMenuAdapter) mine.getAdapter()).items));
            assertEquals(0xFF00C853, ((TextView) view.findViewById(R.id.tvPopular)).getCurrentTextColor());
            assertEquals(0xFF00C853, ((TextView) view.findViewById(R.id.tvMyZalleRio)).getCurrentTextColor());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchShowsTheNetworkErrorToast() throws Exception {
        // Starting and then stopping a server yields a port with nothing listening, so the panel's
        // fetch fails to connect.
        HttpServer stopped = FontServer.start(0, Path.of("stubs/fontserver/popular-fonts.jsonl"));
        stopped.stop(0);
        PrefUtil.getPrefs().edit()
                .putString("pref_font_server_url", "http://localhost:" + stopped.getAddress().getPort() + "/").apply();
        ZalleRioPanel panel = new ZalleRioPanel();
        panel.createView(context);
        // Waits for any toast. The next line then checks that it is the network error text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, panel.adapter.items.size());
    }

    // Each item by its font's name, or an action item by its type.
    private static List<String> names(List<Item> items) {
        List<String> names = new ArrayList<>();
        for (Item item : items) {
            // Anything that is not a ZalleRioItem is cast to ZalleRioActionItem, so any other Item
            // subtype throws here.
            names.add(item instanceof ZalleRioItem ? ((ZalleRioItem) item).resouce.mName : ((ZalleRioActionItem) item).type);
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Returns quietly on timeout, leaving the following assertions to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
