/*
 * Web page for nearby stores, shown in a themed HTMLViewerActivity after a server login for its
 * host. The URL comes from the url extra, and initData starts the login with LBSHtmlLoginListener.
 * Login-page links are sent to the login screen, and any other link the base routing does not
 * claim opens a new instance of this activity.
 */
package com.galrarel.qianbao.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 附近店加载的html
 *
 */
public class LBSHtmlActivity extends HTMLViewerActivity implements UiMarker {

	@SuppressWarnings("unused")
	private String tag = LBSHtmlActivity.class.getSimpleName();

	public static void openUrl(Activity context, String url) {
		Intent intent = new Intent(context, LBSHtmlActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {

		// The theme is set before super.setContentView so that it applies to the inflated layout.
		setTheme(R.style.QBTheme_Holo_LBS);
		super.setContentView(layoutResID);
	}

	@Override
	public void initStatusBar() {

		super.initStatusBar();
		// Applied after super.initStatusBar so that this colour replaces the default tint.
		setStatusBarTintResource(R.color.lbs_actionbar_color);
	}

	@Override
	public void initViews(Context context, View containerView) {

		super.initViews(context, containerView);

		url = getIntent().getStringExtra("url");
	}

	@Override
	public void initData() {

		ServerLoginUrls serverLoginUrls = new ServerLoginUrls(mContext);
		serverLoginUrls.setHost("nearby.service.example");
		serverLoginUrls.setListener(new LBSHtmlLoginListener(this));
		serverLoginUrls.startLogin();
	}

	/**
	 * Empty, so a session timeout starts no new login and no reload.
	 */
	@Override
	protected void handleSessionTimeoutResult() {

	}

	@Override
	protected boolean handleQianBaoProtocol(String url) {

		if (url != null) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();
			// Sends http or https links on either passport host whose path starts with a CAS login
			// path to the login screen.
			if (("http".equals(scheme) || "https".equals(scheme))
					&& host != null
					&& ("passport.service.example".equals(host) || "passport.backup.example"
							.equals(host))
					&& path != null
					&& (path.startsWith("/cas/serviceLogin") || path
							.startsWith("/cas/wapServiceLogin"))) {
				skipToLoginActivity();
				return true;
			}
			// A substring match, so the redirect page is caught wherever it appears in the URL.
			if (url.contains("https://m2.service.example/302.html")) {
				skipToLoginActivity();
				return true;
			}
		}
		return super.handleQianBaoProtocol(url);
	}

	@Override
	protected boolean openNewWindow(String url) {
		// Every unclaimed link opens a new instance, and returning true keeps the current WebView
		// from loading it.
		Intent intent = new Intent(mContext, LBSHtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("userAgent", isSetUserAgent);
		mContext.startActivity(intent);
		return true;
	}

	@Override
	protected void webViewSetting(WebView webView, boolean isSetUserAgent) {

		super.webViewSetting(webView, isSetUserAgent);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
