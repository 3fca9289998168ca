/*
 * Reload button on the fragment's empty layout: it sets the layout to state 1 and reloads from the
 * first page, ignoring the reported status.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class ReloadClickListener implements EmptyLayout.OnButtonClickListener{
    final OrderListFragment owner;
    ReloadClickListener(OrderListFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v, int status) {
        owner.emptyLayout.setState(1);
        owner.loadOrders(true);
    }
}
