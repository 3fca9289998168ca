/*
 * Click handler for the success panel's check-coupons button. It records the click for event
 * tracing, opens the coupon HTML page and then finishes the rain activity.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;

final class CheckCouponsClickListener implements View.OnClickListener{

	final RedEnvelopeRainImplActivity activity;
	
	CheckCouponsClickListener(RedEnvelopeRainImplActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		//启动优惠券的HTML页面
		CouponHtmlActivity.launch(activity);
		activity.finish();
	}
	
}
