/*
 * On a successful collect request, marks the loaded activity as collected (1) and refreshes the
 * collect menu from it. It then toasts the server's data text, or a default success message when
 * that is empty, and hides the waiting dialog last.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CollectResponseListener implements Response.Listener {
	final HuodongDetailActivity820 activity;

	CollectResponseListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		QBStringDataModel model = (QBStringDataModel) response;
		activity.activityDetail.setIsCollect(1);
		activity.updateCollectMenu(activity.activityDetail);
		ShowUtils.showToast(TextUtils.isEmpty(model.getData()) ? "任务收藏成功!" : model.getData());
		activity.hideWaitingDialog();
	}
}
