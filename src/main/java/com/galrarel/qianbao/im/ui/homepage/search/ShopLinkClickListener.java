/*
 * Tap handler that calls NBSEventTrace and then opens the shop home page for the shop id given at
 * construction, passed as a decimal string.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

public final class ShopLinkClickListener implements View.OnClickListener {

    private Context context;
    private long shopId;

    public ShopLinkClickListener(Context context, long shopId) {
        this.context = context;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ShoppingCartSupportActivity.openShopHome(context, String.valueOf(shopId));
    }

}
