/*
 * Click handler on the received-gift screen. It logs the click through NBSEventTrace and then
 * opens GiftBoxActivity from the activity's mContext.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReceivedGiftBoxClickListener implements View.OnClickListener {
    final ReceivedGiftListActivity activity;

    ReceivedGiftBoxClickListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        GiftBoxActivity.start(activity.mContext);
    }
}
