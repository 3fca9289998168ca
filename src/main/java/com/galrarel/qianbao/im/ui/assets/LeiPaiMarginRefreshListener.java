/*
 * Turns the two pull gestures into margin requests. Pull-down restarts from the first page and
 * resets the empty view. Pull-up either stops with a no-more toast when dataList already holds
 * totalCount entries, or requests the page after the last loaded item.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.LeiPaiMargin;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class LeiPaiMarginRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final LeiPaiMarginFragment fragment;

    LeiPaiMarginRefreshListener(LeiPaiMarginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.maxId = "";
        fragment.requestMarginList(true);

        // State 0 is set after the request is queued; the response listeners change it when the
        // answer arrives.
        fragment.emptyView.setState(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
		// The refresh animation must be ended by hand here, because no request is sent and so no
		// listener will end it.
		if(fragment.dataList != null && fragment.dataList.size() >= fragment.totalCount) {
			refreshView.onRefreshComplete();
			ShowUtils.showToast(R.string.no_more_items);
		}else {
			// Example: with 20 items loaded and a total of 45, maxId becomes the id of item 19 and
			// the next page is requested from there.
			fragment.maxId = fragment.dataList.size() > 0 ? ((LeiPaiMargin.LeiPaiMarginItem) (fragment.dataList.get(fragment.dataList.size() - 1))).getId() : "";
			fragment.requestMarginList(false);
		}
    }
}
