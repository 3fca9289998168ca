/*
 * Supplies the SubProjectLogin base with the coupon site's fixed security-check address and login
 * page address.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Context;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

public final class CouponLoginPage extends SubProjectLogin {

	public CouponLoginPage(Context context) {
		super(context);
	}

	@Override
	protected final String getCheckUrl() {
		// Both values are constants, so every instance points at the same site.
		return "https://coupon.shop.example/j_spring_cas_security_check";
	}

	@Override
	protected final String getLoginPageUrl() {
		return "https://coupon.shop.example/wap/login.html";
	}
}
