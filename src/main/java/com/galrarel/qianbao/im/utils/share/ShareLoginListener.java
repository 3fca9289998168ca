/*
 * Receives the login result from the login checker. On success it posts the stored parameters to
 * the getGoodsInfo endpoint through the application's Volley queue, with TaskCVResponseListener
 * for the answer and ShareErrorListener for errors. A failed login and the prepare step do
 * nothing.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.task.TaskCV;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

import java.util.HashMap;

class ShareLoginListener implements SubProjectLogin.LoginStateListener {
	final Activity activity;

	ShareLoginListener(Activity activity, HashMap params1) {
		this.activity = activity;
		this.params = params1;
	}

	/**
	 * Shared with TaskCVResponseListener, which reads promoter and sourceType back from it.
	 */
	final HashMap params;

	@Override
	public void onPrepareLogin(SubProjectLogin obj) {
	}

	@Override
	public void onSubProjectLoginCallback(SubProjectLogin obj,boolean result) {
		if(result == true){
			// Method 1 is Volley's POST, so the map is sent as the request parameters.
			QBaoJsonRequest<TaskCV> request = new QBaoJsonRequest<TaskCV>(1,
					"https://mtask.paymall.example/v34/userAc/getGoodsInfo", TaskCV.class, new TaskCVResponseListener(this), new ShareErrorListener(this));

			request.setParams(params);
			QianbaoApplication.getInstance().getRequestQueue().add(request);
		}
	}
}
