/*
 * Click handler for the publish-success screen's back-to-home control. It records the click with
 * NBSEventTrace, then opens MainTabActivity, passing CommunityFragment's class name as the
 * fragment to start with.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.CommunityFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;

final class BackToHomeClickListener implements View.OnClickListener {
    final SendGoodsSuccessActivity activity;

    BackToHomeClickListener(SendGoodsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MainTabActivity.startWithFragment(activity, CommunityFragment.class.getName());
    }
}
