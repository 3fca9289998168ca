/*
 * A click handler that records the click with the NBS event tracer. It then opens, through
 * ShoppingCartSupportActivity, the shop home for the activity's userId, the same as
 * SnsUserCartButtonClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class SnsUserShopCartClickListener implements View.OnClickListener {
    final SnsUserActivity activity;

    SnsUserShopCartClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ShoppingCartSupportActivity.openShopHome(activity.mContext, activity.userId);
    }
}
