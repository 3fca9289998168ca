/*
 * Handles a successful balance response by hiding the waiting dialog and storing the returned
 * string in the shared HomeUserInfo instance, where ReceiveHuodongDialog later reads it for its
 * balance line.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class BalanceResponseListener implements com.android.volley.Response.Listener {

	BalanceResponseListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}
	
	final HuodongDetailActivity820 activity;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel dataModel = (QBStringDataModel) response;
		activity.hideWaitingDialog();
		String blance = dataModel.getData();
		HomeUserInfo.getInstance().setBalance(blance);
	}

}
