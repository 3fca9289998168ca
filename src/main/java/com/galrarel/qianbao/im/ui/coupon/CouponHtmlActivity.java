/*
 * Web page for coupons that requires the user to be logged in. launch opens a fixed coupon URL;
 * initData runs the app's login check, whose success opens the FortuneLogin flow through
 * CouponLoginResultListener and whose cancel closes the activity. Links to the passport login
 * pages go to the native login screen instead, and a session timeout restarts the FortuneLogin
 * flow.
 */
package com.galrarel.qianbao.im.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.fortune.FortuneLogin;

public class CouponHtmlActivity extends BaseHtmlActivity implements UiMarker{
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, CouponHtmlActivity.class);
		intent.putExtra("userAgent", true);
		intent.putExtra("url", "https://coupon.vendor.example/wap/coupon.htm");
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		checkLoginQB(new CouponLoginResultListener(this));
	}
	@Override
	protected boolean handleQianBaoProtocol(String url) {
		// Returns true only for an http or https URL on one of the two passport hosts whose path
		// starts with one of the two login paths; e.g. an https link on a listed host with path
		// /cas/wapVendorLogin/form matches, while other URLs fall through to the base handler.
		if (url != null) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();
			if ("http".equals(scheme) || "https".equals(scheme)) {
				if (host != null && ("passport.vendor.example".equals(host) || "passport.vendor-alt.example".equals(host))) {
					if (path != null && (path.startsWith("/cas/vendorLogin") || path.startsWith("/cas/wapVendorLogin"))) {
						skipToLoginActivity();
						return true;
					}
				}
			}
		}
		return super.handleQianBaoProtocol(url);
	}

	@Override
	protected void handleSessionTimeoutResult() {
		showFortuneDialog();
	}

	public final void showFortuneDialog() {
		FortuneLogin fortuneDialog = new FortuneLogin(mContext);
		fortuneDialog.setLoginStateListener(new LoginProgressListener(this));
		fortuneDialog.startLogin();
	}
}
