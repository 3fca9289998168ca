/*
 * Click handler for the homepage search entry: it records the click with the tracing agent and
 * opens the product search page in ShoppingCartSupportActivity through its "url" extra. It then
 * reports a first-level module statistics event.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class ProductSearchClickListener implements View.OnClickListener {
	final HomepageFragment fragment;

	ProductSearchClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(fragment.getActivity(), ShoppingCartSupportActivity.class);
		intent.putExtra("url", "https://m.store.example/store/productSearch.htm?version=");
		fragment.startActivity(intent);

		//一级模块统计
		try {
			// Tagged with the search module's type id, type name and btn0 tag; the shopping cart
			// button sends the same ids with btn2Tag.
			HomepageStatisticsRequest request = new HomepageStatisticsRequestBuilder()
					.setFloorIndex(HomepageModuleConstants.SearchConstants.typeId)
					.setFloorType(HomepageModuleConstants.SearchConstants.typeName)
					.setModelTag(HomepageModuleConstants.SearchConstants.btn0Tag)
					.build();

			QianbaoApplication.getInstance().getRequestQueue().add(request);
		} catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
			e.printStackTrace();
		}
	}
}
