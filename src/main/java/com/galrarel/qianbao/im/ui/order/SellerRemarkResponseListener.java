/*
 * Handles a successful seller-remark request by hiding the waiting dialog and toasting the
 * server's text. Only then does it store the remark on the held OrderDetail.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerRemarkResponseListener implements Response.Listener {
	
	final OrderActionDialogs outer;
	final OrderDetail orderDetail;
	final BaseActivity activity;
	final String remark;
	
	SellerRemarkResponseListener(OrderActionDialogs outer, BaseActivity activity, OrderDetail orderDetail, String remark) {
		this.outer = outer;
		this.activity = activity;
		this.orderDetail = orderDetail;
		this.remark = remark;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		final QBStringDataModel data = (QBStringDataModel) response;
		activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		// The remark is copied into the local order only on this success path. This class
		// broadcasts nothing, so other code sees the change only through the shared OrderDetail
		// object.
		orderDetail.setSellerRemark(remark);
	}
}
