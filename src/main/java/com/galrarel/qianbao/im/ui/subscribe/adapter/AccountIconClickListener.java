/*
 * Opens the publisher detail page when a red packet account's icon is tapped, using the adapter's
 * context and the account's pubid. The tap is first reported to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;

final class AccountIconClickListener implements View.OnClickListener {
    final RedPacketAccountAdapter adapter;
    final RedPacketAccountBean.RedPacketAccountItem item;

    AccountIconClickListener(RedPacketAccountAdapter redPacketAccountAdapter, RedPacketAccountBean.RedPacketAccountItem redPacketAccountItem) {
        this.adapter = redPacketAccountAdapter;
        this.item = redPacketAccountItem;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The item is the one captured when the row was bound.
        PublisherDetailActivity.start(this.adapter.cxt, this.item.getPubid());
    }
}
