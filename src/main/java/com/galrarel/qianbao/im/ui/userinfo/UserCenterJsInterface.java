/*
 * JavaScript bridge for the user-center pages. Pages call its annotated methods to open the bank
 * card screen with cardType 1, one of two distribution screens, or the sign-in compass page. Each
 * screen is launched from the owning activity or its context. For login it picks CasLoginManager
 * on one host and defers to WapJsBridge for every other host.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;
import com.galrarel.qianbao.im.ui.signin.CompassHtmlActivity;

final class UserCenterJsInterface extends WapJsBridge {

	final UserCenterHtmlActivity htmlActivity;

	UserCenterJsInterface(UserCenterHtmlActivity htmlActivity, BaseActivity activity) {
		super(activity);
		this.htmlActivity = htmlActivity;
	}

	@Override
	protected final SubProjectLogin instantiateLoginManager(String hostname) {
		// The constant is on the left of equals, so a null hostname falls through to the parent's
		// choice.
		return "user.portal.example".equals(hostname) ? new CasLoginManager(htmlActivity) : super.instantiateLoginManager(hostname);
	}

	@JavascriptInterface
	public final void shiMingAction() {
		Intent intent = new Intent(htmlActivity.mContext, AddBankCardActivity.class);
		intent.putExtra("cardType", 1);
		htmlActivity.startActivity(intent);
	}

	@JavascriptInterface
	public final void fenXiaoAction(String type) {
		// Only the string "0" opens the task detail page with a fixed task id. Any other value,
		// including null, opens the user's distribution page.
		if ("0".equals(type)) {
			//成为分销
			DistributionTaskDetailActivity.launch(htmlActivity.mContext, "3472");
		} else {
			//分销页
			MyDistributionActivity.launch(htmlActivity.mContext);
		}
	}

	@JavascriptInterface
	public final void signAction() {
		CompassHtmlActivity.launch(htmlActivity.mContext);
	}
}
