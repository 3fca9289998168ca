/*
 * A click handler that records the click with the NBS event tracer, then opens, through
 * ShoppingCartSupportActivity, the shop home of the user whose page the activity shows.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class SnsUserCartButtonClickListener implements View.OnClickListener {
    final SnsUserActivity activity;

    SnsUserCartButtonClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // userId is the page's user, which can be someone other than the signed-in user.
        ShoppingCartSupportActivity.openShopHome(activity.mContext, activity.userId);
    }
}
