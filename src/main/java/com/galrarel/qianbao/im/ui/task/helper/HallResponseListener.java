/*
 * Volley success callback for NewestTaskFragment's hall request. It records the total page count,
 * then either replaces the adapter items on page 1 or appends them for later pages. When page 1
 * comes back with no rows, it shows the empty state. In every case it ends the refresh and resets
 * the list mode.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class HallResponseListener implements Response.Listener {
	final NewestTaskFragment fragment;

	HallResponseListener(NewestTaskFragment newestTaskFragment) {
		fragment = newestTaskFragment;
	}

	public final void onResponse(Request arg0, Object arg1) {
		QBDataResponse hallinfo = (QBDataResponse) arg1;
		// A null response leaves the list and totalPage untouched, but the code still falls
		// through to finish the refresh.
		if(hallinfo != null){
			// totalPage is stored before the page check, so pull-up can compare against it on the
			// next load-more.
			fragment.totalPage = ((DistributionHallInfo) hallinfo.getData()).getTotalPage();
			if(fragment.page == 1){
				fragment.adapter.setItems(((DistributionHallInfo) hallinfo.getData()).getRows());
				List<DistributionHallInfo.Rows> tasks = ((DistributionHallInfo) hallinfo.getData()).getRows();
				if(tasks == null || tasks.size() == 0){
					fragment.showEmptyState();
				}
			}else{
				fragment.adapter.appendItems(((DistributionHallInfo) hallinfo.getData()).getRows());
			}
		}
		// Resetting to PULL_FROM_START after each response keeps the list ready for the next
		// pull-down.
		fragment.listView.onRefreshComplete();
		fragment.listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

}
