/*
 * Maps each Item to a view type by its class: action items get an ImageView, and every other item
 * gets a TextView with a font preview. getItemViewType decides which view onCreateViewHolder
 * builds, and onBindViewHolder's casts rely on that pairing, so both must agree on what counts as
 * an action. The list is stored, not copied, so changes to it need a notify call.
 */
package zallerio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qisi.menu.model.Item;
import com.qisi.zallerio.model.ZalleRioActionItem;
import com.qisi.zallerio.model.ZalleRioItem;

import java.util.List;

/**
 * Shows a cool-font list: an action item as its icon on its background, a font as its preview.
 */
public final class ZalleRioMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ACTION = 0;
    private static final int TYPE_FONT = 1;

    public final List<Item> items;

    public ZalleRioMenuAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-action item is treated as a font, so such items must be ZalleRioItem for the
        // bind cast to hold.
        return items.get(position) instanceof ZalleRioActionItem ? TYPE_ACTION : TYPE_FONT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_ACTION
                ? new ImageView(parent.getContext()) : new TextView(parent.getContext());
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            // Background and icon are set on every bind, since a recycled view keeps the previous
            // item's look.
            holder.itemView.setBackgroundResource(action.background);
            ((ImageView) holder.itemView).setImageResource(action.icon);
        } else {
            ((TextView) holder.itemView).setText(((ZalleRioItem) item).resouce.mPreview);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
