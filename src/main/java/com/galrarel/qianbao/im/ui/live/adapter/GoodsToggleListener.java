/*
 * Handles a click on one product row by toggling that product in the adapter's selected list and
 * switching its check icon. It reports each successful change to the adapter's SelectionListener.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveGoods;

final class GoodsToggleListener implements View.OnClickListener {
    final LiveGoods goods;
    final ImageView checkBox;
    GoodsSelectAdapter adapter;

    GoodsToggleListener(GoodsSelectAdapter adapter, LiveGoods goods, ImageView checkBox) {
        this.adapter = adapter;
        this.goods = goods;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A product already selected is removed, which is always allowed.
        if (adapter.selected.contains(goods)) {
            adapter.selected.remove(goods);
            checkBox.setImageResource(R.drawable.choose_button_normal);
        } else {
            // The limit is checked only when adding. With six products already selected, a seventh
            // click shows the reminder dialog and returns before the listener is called.
            if (adapter.selected.size() == 6) {
                adapter.dialog.show();
                return;
            } else {
                adapter.selected.add(goods);
                checkBox.setImageResource(R.drawable.choose_button_selected);
            }
        }

        // Called after every add or remove, but not after a blocked add.
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged();
        }
    }
}
