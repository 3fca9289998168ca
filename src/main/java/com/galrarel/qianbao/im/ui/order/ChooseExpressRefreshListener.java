/*
 * Answers every refresh of the express list by calling the static
 * ChooseExpressActivity.loadExpresses with the owning activity.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ChooseExpressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>  {

    final ChooseExpressActivity activity;

    ChooseExpressRefreshListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ChooseExpressActivity.loadExpresses(activity);
	}

}
