/*
 * Handles a failed image-code URL request. It shows the error, clears isLoadingecurity_code_img so
 * refresh taps work again, and puts the failure drawable into the code image view.
 */
package com.galrarel.qianbao.im.utils;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;

class ImageCodeUrlErrorListener implements Response.ErrorListener {

	final AlertDialogUtil alertDialogUtil;

	ImageCodeUrlErrorListener(AlertDialogUtil alertDialogUtil) {
		this.alertDialogUtil = alertDialogUtil;
	}

	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		Utils.showError(alertDialogUtil.context, error);
		// Without this reset, ImageCodeRefreshListener would keep refusing taps after a failed
		// load.
		alertDialogUtil.isLoadingecurity_code_img = false;
		alertDialogUtil.ecurity_code_IMG.setImageDrawable(alertDialogUtil.context.getResources().getDrawable(
				R.drawable.get_code_image_fail));
	}
}
