/*
 * Retry button handler for GoodsDetailActivity's empty layout. It sets the layout to state 1 and
 * sends the goods detail request again.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class RetryClickListener implements EmptyLayout.OnButtonClickListener {
    final GoodsDetailActivity activity;

    RetryClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v, int position) {
        this.activity.emptyLayout.setState(1);
        this.activity.requestGoodsDetail();
    }
}
