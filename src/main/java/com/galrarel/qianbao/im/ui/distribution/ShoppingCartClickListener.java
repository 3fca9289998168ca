/*
 * On a click in a goods item row, records the event with NBSEventTrace. It then opens the product
 * share screen from the holder's activity, passing a fixed string argument.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class ShoppingCartClickListener implements View.OnClickListener{
    final OneTimeTaskActivity.GoodsItemHolder owner;
    ShoppingCartClickListener(OneTimeTaskActivity.GoodsItemHolder owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ShoppingCartSupportActivity.openProductShare(owner.activity, "123");
    }
}
