/*
 * Opens the buy cart from the search result page after reporting the click, using the result
 * activity as the starting context.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class OpenShoppingCartClickListener implements View.OnClickListener {

    final MicroBusinessSearchResultActivity activity;

    OpenShoppingCartClickListener(MicroBusinessSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Passing the activity itself keeps the cart screen on the same task stack as the result
        // page.
        ShoppingCartSupportActivity.openBuyCart(activity);

    }
}
