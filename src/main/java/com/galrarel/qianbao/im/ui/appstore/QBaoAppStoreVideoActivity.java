/*
 * Shows a web video page in a WebView; start passes the page URL in as an extra. When the page
 * asks for a custom full-screen view, the web view is swapped out of the frame layout for that
 * view in landscape. The home button, back press and back key swap it back in portrait before
 * doing anything else. The chrome client and the activity share this state through customView and
 * customViewCallback.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

public class QBaoAppStoreVideoActivity extends BaseActivity {
	private FrameLayout frameLayout = null;
	private WebView webView = null;
	private WebChromeClient chromeClient = null;
	/**
	 * Non-null exactly while a page's custom view replaces the web view, and every back and home
	 * path checks it.
	 */
	private View customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, QBaoAppStoreVideoActivity.class);
		intent.putExtra("video_url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate, because Android needs the theme set before any
        // views are inflated.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_HalfTransparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void initViews(Context context, View rootView) {
		frameLayout = (FrameLayout) findViewById(R.id.framelayout);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		chromeClient = new VideoChromeClient();
		webView.setWebViewClient(new InterceptWebViewClient());
		webView.setWebChromeClient(chromeClient);
		// Caching is off, so every load fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		Intent intent = getIntent();
		// Reads the URL from the extra that start writes.
		String videoUrl = intent.getStringExtra("video_url");
		webView.loadUrl(videoUrl);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.app_store_video;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}

	private final class VideoChromeClient extends WebChromeClient {
		@Override
		public final void onShowCustomView(View view, CustomViewCallback callback) {
			// A second request while one custom view is already showing is refused at once by
			// telling its callback that it is hidden.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			frameLayout.removeView(webView);
			frameLayout.addView(view);
			customView = view;
			customViewCallback = callback;
		}

		@Override
		public final void onHideCustomView() {
			if (customView != null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				frameLayout.removeView(customView);
				customView = null;
				frameLayout.addView(webView);
				// The callback is told only after the web view is back in the layout; further
				// calls do nothing once customView is null.
				customViewCallback.onCustomViewHidden();
			}
		}
	}
	
	@SuppressLint("NewApi")
	public final class InterceptWebViewClient extends WebViewClient {

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url){
			return super.shouldInterceptRequest(view, url);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home first leaves any full-screen view, then blanks the page before finishing.
			if (isCustomViewShowing()) {
				chromeClient.onHideCustomView();
			}
			webView.loadUrl("about:blank");
			finish();
			break;

		default:
			bRet = super.onOptionsItemSelected(item);
		}

		return bRet;
	}

	@Override
	public void onBackPressed() {
		// While a custom view is showing, back only leaves full screen and the activity stays
		// open.
		if (customView == null)
			super.onBackPressed();
		else {
			chromeClient.onHideCustomView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				chromeClient.onHideCustomView();
				return true;
			}
			// Outside full screen, the page is blanked before the default back-key handling runs.
			webView.loadUrl("about:blank");
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isCustomViewShowing() {
		return customView != null;
	}
}
