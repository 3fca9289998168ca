/*
 * Handles the response to the image-code URL request. On success it clears the loading flag and
 * starts an AlertDialogUtil.LoadGif task with the returned URL as its only argument. A response
 * that does not report success changes nothing here, and the flag keeps its current value.
 */
package com.galrarel.qianbao.im.utils;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

class ImageCodeUrlResponseListener implements Response.Listener<QBStringDataModel> {

	final AlertDialogUtil alertDialogUtil;

	ImageCodeUrlResponseListener(AlertDialogUtil alertDialogUtil) {
		this.alertDialogUtil = alertDialogUtil;
	}

	@Override
	public void onResponse(Request<?> request, QBStringDataModel response) {
		if (response.isSuccess()) {
			alertDialogUtil.isLoadingecurity_code_img = false;
			String imgUrl = response.getData();
			// LoadGif is an inner class, so it is created through this alertDialogUtil instance.
			AlertDialogUtil.LoadGif loadGif = alertDialogUtil.new LoadGif();
			String[] params = new String[]{ imgUrl };
			// Whichever branch runs, LoadGif gets the same single-element array holding the URL.
			if (!(loadGif instanceof AsyncTask)) {
				loadGif.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) loadGif, params);
			}
		}
	}
}
