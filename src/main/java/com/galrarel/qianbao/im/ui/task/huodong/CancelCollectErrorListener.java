/*
 * On a failed cancel-collect request, hides the waiting dialog and shows the error for business
 * errors only; any other error type produces no message.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelCollectErrorListener implements com.android.volley.Response.ErrorListener {

	CancelCollectErrorListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}
	
	final HuodongDetailActivity820 activity;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		if(error instanceof com.android.volley.BusinessError) {
			QBDataModel dataModel = ((com.android.volley.BusinessError)error).getDataModel();
			Utils.showError(activity.mContext, error);
			// A response code of 1005 with error code 1002 marks the item as still collected
			// (isCollect 1) and redraws the collect menu to match.
			if(dataModel.getResponseCode() == 1005 && dataModel.getErrorCode() == 1002) {
				activity.activityDetail.setIsCollect(1);
				activity.updateCollectMenu(activity.activityDetail);
			}
		}
	}

}
