/*
 * Handles a failed collect request on the task detail screen: the waiting dialog is always hidden,
 * but only business errors are shown and inspected.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class CollectErrorListener implements Response.ErrorListener {
	final HuodongDetailActivity820 activity;

	CollectErrorListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		if (error instanceof com.android.volley.BusinessError) {
			QBDataModel model = ((com.android.volley.BusinessError) error).getDataModel();
			Utils.showError(activity.mContext, error);
			// This response-code and error-code pair resets the activity to uncollected (0) and
			// redraws the menu; any other business error leaves the collect flag as it was.
			if (model.getResponseCode() == 1005 && model.getErrorCode() == 1002) {					
				activity.activityDetail.setIsCollect(0);//0未收藏
				activity.updateCollectMenu(activity.activityDetail);
			}
		}
	}
}
