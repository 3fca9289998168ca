/*
 * Routes each URL the page tries to load through the owning activity: handleQianBaoProtocol first,
 * then openNewWindow, and the WebView's default handling only if both return false.
 */
package com.galrarel.qianbao.im.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BaseHtmlWebViewClient extends WebViewClient {

	final BaseHtmlActivity.CustomWebChromeClient holder;

	BaseHtmlWebViewClient(BaseHtmlActivity.CustomWebChromeClient holder) {
		this.holder = holder;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean result = holder.activity.handleQianBaoProtocol(url);
		if (result) {
			return true;
		}

		result = holder.activity.openNewWindow(url);
		if (result) {
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load on every SSL error, so no page with a certificate problem is
		// shown.
		handler.cancel();
	}
}
