/*
 * Click handler that records the click and opens SendHelloActivity for the gift giver's user id
 * from the owning activity's giftDetail. The detail screen stays open.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SendHelloClickListener implements View.OnClickListener {

    final GiftReceivedDetailActivity activity;

    SendHelloClickListener(GiftReceivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SendHelloActivity.start(activity, activity.giftDetail.getQbGiverUserId());
    }
}
