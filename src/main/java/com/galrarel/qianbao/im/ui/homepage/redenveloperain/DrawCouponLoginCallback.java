/*
 * Listens for the result of the sub-project login started by DrawLoginCallback or
 * RetryDrawLoginCallback. On success it posts the coupon draw request carrying the capped hit
 * count. On failure it closes the activity and shows a login-failed toast. Responses go to
 * DrawResponseListener and errors to DrawErrorListener, which can come back here through a forced
 * relogin.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;
import java.util.Map;

final class DrawCouponLoginCallback implements com.galrarel.qianbao.im.ui.appstore.SubProjectLogin.LoginStateListener{

	final RedEnvelopeRainImplActivity activity;
	final int receiveCount;

	DrawCouponLoginCallback(RedEnvelopeRainImplActivity activity, int receiveCount) {
		this.activity = activity;
		this.receiveCount = receiveCount;
	}

	@Override
	public final void onPrepareLogin(com.galrarel.qianbao.im.ui.appstore.SubProjectLogin login) {
		
	}

	@Override
	public final void onSubProjectLoginCallback(com.galrarel.qianbao.im.ui.appstore.SubProjectLogin login, boolean success) {
		if (success) {
			//登陆成功后请求是否可以抽奖的结果
			Map<String, String> params = new HashMap<String, String>();
			// The type is a fixed value. num is the hit count, already capped at 5 by
			// onRainFinished.
			String type = "wshang";
			params.put("type", type);
			params.put("num", String.valueOf(receiveCount));
			// 1 为 POST
			QBaoJsonRequest<QBDataResponse<Integer>> request = new QBaoJsonRequest<QBDataResponse<Integer>>(1, "https://coupon.example/cpInfo/app/drawCoupon4App.html",
					new DrawResultTypeToken(activity), new DrawResponseListener(activity),
					new DrawErrorListener(activity, receiveCount));
			request.setParams(params);
			// Automatic relogin is off. A session error instead reaches DrawErrorListener, which
			// forces its own login and retries.
			request.setReloginwhileSessionTimeout(false);
			// Tagging with the activity's class name lets RedEnvelopeRainImplActivity.onDestroy
			// cancel this request by the same tag.
			request.setTag(activity.getClass().getName());
			QianbaoApplication.getInstance().getRequestQueue().add(request);
		}else {
			activity.finish();
			ShowUtils.showToast("登录失败，请重新操作");
		}
	}
	
}
