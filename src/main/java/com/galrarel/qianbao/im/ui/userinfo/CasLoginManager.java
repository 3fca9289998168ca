/*
 * Gives SubProjectLogin two fixed HTTPS endpoints, a CAS security-check URL and a login page URL;
 * UserCenterJsInterface uses it for one matching host.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Context;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

public final class CasLoginManager extends SubProjectLogin {

	public CasLoginManager(Context context) { super(context); }

	@Override
	protected final String getCheckUrl() { return "https://user.portal.example/j_spring_cas_security_check"; }

	@Override
	protected final String getLoginPageUrl() { return "https://user.portal.example/api/v11/uc/login"; }
}
