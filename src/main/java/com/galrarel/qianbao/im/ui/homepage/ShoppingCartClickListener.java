/*
 * Click handler for the homepage cart button: after the tracing call, it opens the cart through
 * ShoppingCartSupportActivity.openBuyCart. It then adds a first-level module statistics request to
 * the app's request queue.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class ShoppingCartClickListener implements View.OnClickListener {
	final HomepageFragment fragment;

	ShoppingCartClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ShoppingCartSupportActivity.openBuyCart(fragment.getActivity());
		//一级模块统计
		try {
			// Uses the search module's type id and name with btn2Tag, matching the search button's
			// event except for the tag. A build exception is only printed, after the cart has
			// already been opened.
			HomepageStatisticsRequest request = new HomepageStatisticsRequestBuilder()
					.setFloorIndex(HomepageModuleConstants.SearchConstants.typeId)
					.setFloorType(HomepageModuleConstants.SearchConstants.typeName)
					.setModelTag(HomepageModuleConstants.SearchConstants.btn2Tag)
					.build();

			QianbaoApplication.getInstance().getRequestQueue().add(request);
		} catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
			e.printStackTrace();
		}
	}
}
