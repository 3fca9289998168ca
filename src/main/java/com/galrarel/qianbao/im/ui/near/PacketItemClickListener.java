/*
 * Click handler bound to one packet row. It records the click, flips that item's selected flag,
 * then has the adapter notify its selection listeners, so they already see the new flag.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.near.PacketItem;

final class PacketItemClickListener implements View.OnClickListener {

    final GiftPacketAdapter adapter;
    final PacketItem item;

    PacketItemClickListener(GiftPacketAdapter adapter, PacketItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        item.setIsSelected(!item.isSelected());
        adapter.selectItem(item);
    }
}
