/*
 * Fills AddressChooseActivity's addressAdapter with the county list from a ConsigneeCountys
 * response, then notifies the adapter of the change.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.ConsigneeCountys;
import com.galrarel.qianbao.im.model.order.County;

import java.util.List;

final class CountyListResponseListener implements Response.Listener {
	final AddressChooseActivity activity;
	
	CountyListResponseListener(AddressChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Request arg0, Object response) {
		// The cast assumes the request was made with ConsigneeCountys as its response type; any
		// other type throws ClassCastException.
		final ConsigneeCountys consigneeCountys = (ConsigneeCountys) response;
		final List<County> countys = consigneeCountys.getData();
		activity.addressAdapter.setData(countys);
		activity.addressAdapter.notifyDataSetChanged();
	}
}
