/*
 * On a successful cancel-collect, sets isCollect to 0, updates the collect menu, toasts the
 * server's text or a fixed fallback when that text is empty, then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CollectCancelSuccessListener implements com.android.volley.Response.Listener {

	CollectCancelSuccessListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}
	
	final HuodongDetailActivity820 activity;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel dataModel = (QBStringDataModel)response;
		activity.activityDetail.setIsCollect(0);
		activity.updateCollectMenu(activity.activityDetail);
		ShowUtils.showToast(TextUtils.isEmpty(dataModel.getData()) ? "取消收藏" : dataModel.getData());
		activity.hideWaitingDialog();
	}

}
