/*
 * On each page selection, sets currentTab on every refund page. The page whose loadedTab equals
 * the new position either starts its first load or, if it was flagged by refreshPending, a pull
 * refresh. All other pages only record the new position.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.support.v4.view.ViewPager;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefundPageChangeListener implements ViewPager.OnPageChangeListener{
    final MerchantRefundActivity activity;
    RefundPageChangeListener(MerchantRefundActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int i) {
        for(RefundListFragment page : activity.pages){
            page.currentTab =  i;
            //如果当前位置与tab位一样，而且之前未刷新过，那么进行刷新
            if(!page.initialLoadPending && page.currentTab ==  page.loadedTab){
                page.initialLoadPending = true;
                page.refreshPending = false;
                page.emptyLayout.setState(1);
                page.loadRefundList(true);
            }
            else if(page.refreshPending && page.currentTab ==  page.loadedTab){
                //有其他页面回调，刷新的时候
                page.initialLoadPending = true;
                page.refreshPending = false;
                page.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                page.refreshListView.setRefreshingOnCreate(null);
                page.emptyLayout.setState(4);
            }
        }
    }
}
