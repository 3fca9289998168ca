/*
 * Success path of a history request. It always stops the spinner and sets the empty view to state
 * 2 first. When data is present, it stores the page count that bounds later loadHistory calls,
 * then wraps the history model in a list result so both request types end in onRecordsLoaded.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.BaoQuanHistoryModel;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanResult;

final class HistoryResponseListener
    implements com.android.volley.Response.Listener
{
    final BaoQuanListFragment fragment;
    final boolean refresh;

    HistoryResponseListener(BaoQuanListFragment fragment, boolean flag)
    {
        this.fragment = fragment;
        refresh = flag;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        QBDataResponse response = (QBDataResponse)obj;
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.emptyView.setState(2);
        if (response != null && response.getData() != null)
        {
            BaoQuanHistoryModel historymodel = (BaoQuanHistoryModel)response.getData();
            fragment.pageSum = historymodel.getPageSum();
            BaoQuanListFragment.onRecordsLoaded(fragment, refresh, new BaoQuanResult(historymodel));
        }
    }
}
