/*
 * Turns pull gestures on the result list into store-search requests that share the requestParams
 * built by reloadWithOrder; a pull down loads the first page, a pull up the next one.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    
    ResultRefreshListener(com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.SearchKeywordAware searchKeywordAware) {
    	owner = searchKeywordAware;
    }
    
    final SearchKeywordAware owner;

	@Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
        owner.getDataFromServer(1, ServerUrl.URL_MICRO_BUSINESS_STORE_SEARCH,
                owner.requestParams, new StoreDataTypeToken(owner), new StoreDataResponseListener(owner), owner.errorListener);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
        // pageNo already names the next page, raised by the previous response after a full page of
        // 10; for example, after page 1 it is 2.
        if (owner.requestParams != null) {
            owner.requestParams.put("pageNo", String.valueOf(owner.pageNo));
        }
        owner.getDataFromServer(1,
        		ServerUrl.URL_MICRO_BUSINESS_STORE_SEARCH, owner.requestParams, new StoreMoreTypeToken(owner), new StoreMoreResponseListener(owner), owner.errorListener);
    }
}
