/*
 * Builds a menu panel with two horizontal lists. The popular list starts with one action item and
 * is filled later by a network fetch. The personal list holds an optional default font, the
 * downloaded fonts and an optional "more" item. createView inflates the layout, tints both titles
 * under the "Wind" theme style, and sets up both lists before enqueuing the fetch. That order
 * matters because ZalleRioPopularCallback appends to adapter only when it is non-null.
 */
package zallerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.zallerio.model.ZalleRioActionItem;
import com.qisi.zallerio.model.ZalleRioItem;
import com.qisi.zallerio.model.ZalleRioResouce;
import com.qisi.menu.model.Item;
import com.qisi.request.RequestManager;

import fonts.CoolFontManager;

import java.util.ArrayList;
import java.util.List;

import panels.MenuPanel;

import themes.PreferenceHelper;

public final class ZalleRioPanel extends MenuPanel {

    public Context context;
    /**
     * This is the adapter for the popular list only. ZalleRioPopularCallback adds items to it and
     * refreshes it, while the personal list's adapter is not kept in a field.
     */
    public ZalleRioMenuAdapter adapter;
    public RecyclerView rvPopular;
    public RecyclerView rvMyZalleRio;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // With a null parent, the root element's layout_ attributes are not applied when
        // inflating.
        View rootView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.cool_font_layout_new, null);
        rvPopular = rootView.findViewById(R.id.rvPopular);
        rvMyZalleRio = rootView.findViewById(R.id.rvMyZalleRio);

        PreferenceHelper instance = PreferenceHelper.Holder.INSTANCE;
        if ("Wind".equals(instance.theme.style)) {
            TextView popularTitle = rootView.findViewById(R.id.tvPopular);
            TextView myZalleRioTitle = rootView.findViewById(R.id.tvMyZalleRio);
            // If "colorSuggested" is absent, the default 0 is a fully transparent colour.
            int color = instance.getInt("colorSuggested",0);
            popularTitle.setTextColor(color);
            myZalleRioTitle.setTextColor(color);
        }
        setupPopularList();
        setupMyZalleRioList();
        // Runs asynchronously, and ZalleRioPopularCallback appends its results to adapter later.
        RequestManager.getInstance().getApi().fetchCoolFonts("1").enqueue(new ZalleRioPopularCallback(this));
        // A clickable root consumes touches that land on empty areas, so they do not reach views
        // under the panel.
        rootView.setClickable(true);
        rootView.setFocusable(false);
        rootView.setFocusableInTouchMode(false);
        return rootView;
    }

    private void setupPopularList() {
        List<Item> items = new ArrayList<>();
        // This single action item is why the popular adapter already holds one entry when the
        // fetched fonts are appended.
        items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                false, R.drawable.ic_zallerio, "popular"));
        adapter = new ZalleRioMenuAdapter(items);
        rvPopular.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false));
        rvPopular.setAdapter(adapter);
    }

    private void setupMyZalleRioList() {
        List<Item> items = new ArrayList<>();
        items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                false, R.drawable.ic_kb_menu_add, "nomal"));

        ZalleRioResouce defaultFont =
                CoolFontManager.getInstance().getFont("");
        // The default font entry is added only when getFont returns one, which shifts how many
        // downloads fit under the cap.
        if (defaultFont != null) {
            items.add(new ZalleRioItem(defaultFont));
        }

        //我的酷字体
        List<ZalleRioResouce> downloadList =
                CoolFontManager.getInstance().getDownloadList();
        for (ZalleRioResouce resouce : downloadList) {
            // The list is capped at 11 entries. With the action item and a default font, 9
            // downloads fit. Without a default font, 10 fit.
            if (items.size() >= 11) {
                break;
            }
            items.add(new ZalleRioItem(resouce));
        }
        // The "more" item is added whenever the cap is reached, even when exactly enough downloads
        // were present to fill it.
        if (items.size() >= 11) {
            items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                    false, R.drawable.ic_kb_menu_more, "nomal"));
        }
        // This adapter is kept only by the RecyclerView.
        ZalleRioMenuAdapter adapter2 = new ZalleRioMenuAdapter(items);
        rvMyZalleRio.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false));
        rvMyZalleRio.setAdapter(adapter2);
    }
}
