/*
 * Handles the popular-font fetch for ZalleRioPanel. On success it drops fetched fonts whose
 * preview matches a downloaded font, appends the rest to the panel's popular adapter up to 11
 * items, and adds a "more" item once that cap is reached. It then refreshes the list. On failure
 * it shows a network error toast.
 */
package zallerio;

import android.text.TextUtils;

import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.zallerio.model.ZalleRioActionItem;
import com.qisi.zallerio.model.ZalleRioEntity;
import com.qisi.zallerio.model.ZalleRioItem;
import com.qisi.zallerio.model.ZalleRioResouce;
import com.qisi.menu.model.Item;
import com.qisi.model.app.ResultData;
import com.qisi.request.RequestManager;

import fonts.CoolFontManager;

import http.ResponseCall;

import java.util.List;
import java.util.ListIterator;

import ui.UiUtil;

public final class ZalleRioPopularCallback extends RequestManager.Callback {
    public final ZalleRioPanel panel;

    public ZalleRioPopularCallback(ZalleRioPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onSuccess(ResponseCall call, Object resultData) {
        // This is an unchecked cast, so the response body is expected to be a ResultData wrapping
        // a ZalleRioEntity.
        ResultData<ZalleRioEntity> mResultData =
                (ResultData<ZalleRioEntity>) resultData;
        ZalleRioEntity resource = mResultData.data;
        if (resource == null) {
            return;
        }
        List<ZalleRioResouce> list = resource.getList();
        // Nothing changes when the panel has no adapter yet or the fetch returned no fonts.
        if (panel.adapter != null
                && list != null && !list.isEmpty()) {
            List<Item> items = panel.adapter.items;
            List<ZalleRioResouce> downloadList =
                    CoolFontManager.getInstance().getDownloadList();
            //从推荐列表移除我的酷字体
            for (ListIterator<ZalleRioResouce> it = list.listIterator(); it.hasNext(); ) {
                ZalleRioResouce resouce = it.next();
                // Fonts with an empty preview cannot be matched, so they stay in the list.
                if (TextUtils.isEmpty(resouce.mPreview)) {
                    continue;
                }
                for (ZalleRioResouce down : downloadList) {
                    if (resouce.mPreview.equals(down.mPreview)) {
                        it.remove();
                        break;
                    }
                }
            }
            for (ZalleRioResouce resouce : list) {
                // items already holds the action item from setupPopularList, so at most 10 fetched
                // fonts are added. With 15 left after filtering, 10 are added and the "more" item
                // follows.
                if (items.size() >= 11) {
                    break;
                }
                items.add(new ZalleRioItem(resouce));
            }
            if (items.size() >= 11) {
                items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                        false, R.drawable.ic_kb_menu_more, "popular"));
            }
            // A full data-set refresh is used because items was changed in place with no per-item
            // notifications.
            panel.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure() {
        // Failure only shows the toast, so the popular list keeps just its initial action item.
        UiUtil.showToast(R.string.connection_error_network);
    }
}
