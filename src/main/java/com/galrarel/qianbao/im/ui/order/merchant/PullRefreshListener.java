/*
 * Routes pull gestures on the order list to the fragment. Pulling down reloads the first page with
 * maxId zeroed, and pulling up loads the page after the current maxId.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
     final OrderListFragment owner;
     PullRefreshListener(OrderListFragment owner){
         this.owner = owner;
     }
     @Override
     public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
         owner.maxId = 0;
         owner.loadOrders(true);
     }

     @Override
     public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
         owner.loadOrders(false);
     }
}
