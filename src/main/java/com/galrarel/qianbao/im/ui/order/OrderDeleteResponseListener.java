/*
 * Handles a successful order delete by hiding the waiting dialog and toasting the server's text.
 * It then calls onResult(true) on the confirm listener's result callback, if that callback is set.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class OrderDeleteResponseListener implements Response.Listener {
	
	final OrderDeleteConfirmListener parentListener;
	
	OrderDeleteResponseListener(OrderDeleteConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		final QBStringDataModel data = (QBStringDataModel) response;
		parentListener.activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		// Unlike the cancel and delay replies, nothing is broadcast here, so the caller learns of
		// the delete only through this callback.
		if (parentListener.resultCallback != null) {
			parentListener.resultCallback.onResult(true);
		}
	}

}
