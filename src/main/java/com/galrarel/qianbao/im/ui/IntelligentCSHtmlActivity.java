/*
 * Shows a web page in an HTMLViewerActivity after first running a server login for the page's
 * host, and adds camera entry points that the page's JavaScript can call. The URL comes from the
 * url extra. Both initData and a session timeout run loadWithLogin, whose listener receives the
 * login outcome. Login-page links are sent to the app's login screen, and any other link the base
 * routing doesn't claim opens in a new instance of this activity. JavaScript calls arrive off the
 * main thread and are posted to a Handler, so the camera work runs on the thread that created the
 * bridge.
 */
package com.galrarel.qianbao.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.camera.CameraManager;
import com.galrarel.qianbao.im.ui.camera.FaceCameraActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCSHtmlActivity extends HTMLViewerActivity {

	@SuppressWarnings("unused")
	private String tag = IntelligentCSHtmlActivity.class.getSimpleName();

	/**
	 * Static entry point; initViews reads the url extra back.
	 */
	public static void openUrl(Activity context, String url) {
		Intent intent = new Intent(context, IntelligentCSHtmlActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void setContentView(int layoutResID) {

		super.setContentView(layoutResID);
	}

	@Override
	public void initStatusBar() {

		super.initStatusBar();
	}

	/**
	 * 去掉分享
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// Hides the share item if the menu contains one; returning true keeps the rest of the menu
		// shown.
		MenuItem item = menu.findItem(R.id.share);
		if (item != null){
			item.setVisible(false);
		}

		return true;
	}

	@Override
	public void initViews(Context context, View containerView) {

		super.initViews(context, containerView);

		// Overwrites url with the extra passed by openUrl or openNewWindow.
		url = getIntent().getStringExtra("url");
	}

	@Override
	public void initData() {

		loadWithLogin();
	}

	/**
	 * Logs in against the support host before the page is used; the outcome goes to
	 * IntelligentCSHtmlLoginListener, which holds this activity.
	 */
	private void loadWithLogin() {

		ServerLoginUrls serverLoginUrls = new ServerLoginUrls(mContext);
		serverLoginUrls.setHost("ics.service.example");
		serverLoginUrls.setListener(new IntelligentCSHtmlLoginListener(this));
		serverLoginUrls.startLogin();
	}

	@Override
	protected void handleSessionTimeoutResult() {

		// A timed-out session is handled by logging in again rather than by reloading the current
		// URL.
		loadWithLogin();
	}

	@Override
	protected boolean handleQianBaoProtocol(String url) {

		// A null URL skips both checks and goes to the base handler.
		if (url != null) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();
			// Matches an http or https link to either passport host whose path begins with one of
			// the two CAS login paths. For example, an https link on the backup host with path
			// /cas/wapServiceLogin and a query still matches, because getPath excludes the query.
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
			// This is a substring test, so the redirect page also matches when it appears anywhere
			// in the URL, such as inside a query parameter.
			if (url.contains("https://m2.service.example/302.html")) {
				skipToLoginActivity();
				return true;
			}
		}
		return super.handleQianBaoProtocol(url);
	}

	@Override
	protected boolean openNewWindow(String url) {
		// Every link that reaches this method opens a new instance of this activity and carries
		// the current user-agent flag. Returning true stops the current WebView from loading the
		// link.
		Intent intent = new Intent(mContext, IntelligentCSHtmlActivity.class);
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

	@Override
	public WapJsBridge createJsInterface() {
		// onDestroy casts jsExec to CameraJsInterface, so returning another bridge type here would
		// make that cast fail.
		return new CameraJsInterface(this);
	}

	final class CameraJsInterface extends WapJsBridge {

		/**
		 * Key in existMap marking that a QBII camera request is waiting for its callback.
		 */
		private static final String QBII_CALLBACK = "qbii_key";
		/**
		 * Message codes for the handler; clear removes any queued messages of both kinds.
		 */
		private static final int QBII_OPEN_CAMERA = 0x4450;
		private static final int FACE_OPEN_CAMERA = 0x4451;
		private Context context;
		private CameraMessageHandler handler;
		/**
		 * Holds pending callback keys. execQbiiJsFunc runs the callback only when its key is
		 * present and then empties the map, so one request gets at most one callback.
		 */
		private Map<String, String> existMap;

		CameraJsInterface(BaseActivity context) {
			super(context);
			this.context = context;
			handler = new CameraMessageHandler();
			existMap = new HashMap<String, String>();
		}

		/**
		 * 利用qbii开启摄像头
		 */
		@JavascriptInterface
		public final void QBIIOpenCamera(String param) {
			// An empty or null param is ignored. The callback key is registered before the message
			// is posted, so a later camera result can find it.
			if (!TextUtils.isEmpty(param)) {
				existMap.put(QBII_CALLBACK, "");
				Message message = new Message();
				message.what = QBII_OPEN_CAMERA;
				message.obj = param;
				handler.sendMessage(message);
			}
		}

		/**
		 * 开启人脸识别
		 * 
		 * @param type  类型
		 * @param avatarUrl 头像地址
		 */
		@JavascriptInterface
		public final void faceOpenCamera(final int type, final String avatarUrl) {
			// The arguments are not checked here; the type and avatar URL travel to the handler in
			// a Bundle.
			Message message = new Message();
			message.what = FACE_OPEN_CAMERA;
			Bundle data = new Bundle();
			data.putInt("type", type);
			data.putString("avatarUrl", avatarUrl);
			message.obj = data;
			handler.sendMessage(message);
		}

		/**
		 * clear content
		 */
		public final void clear() {
			// Drops queued camera requests so none start after the activity is destroyed, and
			// forgets any pending callback.
			this.handler.removeMessages(FACE_OPEN_CAMERA);
			this.handler.removeMessages(QBII_OPEN_CAMERA);
			existMap.clear();
		}

		public final void execQbiiJsFunc(String key, String data) {
			if (existMap.containsKey(key)) {
				existMap.clear();
				// data is inserted as raw script text, so the caller must pass a valid JavaScript
				// expression such as a quoted string or an object literal.
				String javascript = "javascript: QBIICameraCallback(" + data + ");";
				IntelligentCSHtmlActivity.this.webView.loadUrl(javascript);
			}
		}

		final class CameraMessageHandler extends Handler {
			final CameraJsInterface enclosing = CameraJsInterface.this;


			@Override
			public final void handleMessage(Message message) {

				super.handleMessage(message);

				switch (message.what) {
					case QBII_OPEN_CAMERA:
						CameraManager.getInstance().startCamera(context, (String) message.obj, new QbiiKeyCallback(this));
						break;
					case FACE_OPEN_CAMERA:
						Bundle data = (Bundle) message.obj;
						// The returned instance is not kept; the call is made only before
						// FaceCameraActivity is started.
						CameraManager.getInstance();
						Intent intent = new Intent();
						// The key changes here from avatarUrl in the Bundle to avatar in the
						// Intent.
						intent.putExtra("type", data.getInt("type"));
						intent.putExtra("avatar", data.getString("avatarUrl"));
						intent.setClass(context, FaceCameraActivity.class);
						context.startActivity(intent);
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// jsExec can be null when no bridge was created; the bridge is cleared before
		// super.onDestroy runs.
		if (jsExec != null) {
			((CameraJsInterface)jsExec).clear();
		}
		super.onDestroy();
	}
}
