/*
 * Handles taps on the right-hand action of a red packet account row. A subscribed account opens
 * its publisher chat, and any other account is subscribed through the hosting activity's
 * presenter.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.RedPacketAccountActivity;

final class AccountActionClickListener implements View.OnClickListener {
    final RedPacketAccountAdapter adapter;
    final RedPacketAccountBean.RedPacketAccountItem item;

    AccountActionClickListener(RedPacketAccountAdapter redPacketAccountAdapter, RedPacketAccountBean.RedPacketAccountItem redPacketAccountItem) {
        this.adapter = redPacketAccountAdapter;
        this.item = redPacketAccountItem;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter's context is cast here, so this listener only works when the RecyclerView
        // lives in a RedPacketAccountActivity; any other context throws ClassCastException.
        RedPacketAccountActivity redPacketAccountActivity = (RedPacketAccountActivity) this.adapter.cxt;
        // Subscribed accounts open the chat, others get subscribed first
        if (this.item.getIssubscribe() == 1) {
            PublisherChatActivity.startPublisherChat(redPacketAccountActivity, this.item.getPubid(), null, null, null);
            return;
        }
        // Every subscription value other than 1, including 0, reaches this call.
        redPacketAccountActivity.getPresenter().subscribe(redPacketAccountActivity, this.item);
    }
}
