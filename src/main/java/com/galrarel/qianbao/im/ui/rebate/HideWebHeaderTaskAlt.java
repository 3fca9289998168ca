/*
 * Runnable with the same effect: the detail activity's WebView runs a script that hides the header
 * elements through the page's $ function.
 */
package com.galrarel.qianbao.im.ui.rebate;

final class HideWebHeaderTaskAlt implements Runnable {
	final RebateOrderDetailHtmllActivity.ViewClient holder;

	HideWebHeaderTaskAlt(RebateOrderDetailHtmllActivity.ViewClient viewClient) {
		holder = viewClient;
	}

	@Override
	public final void run() {
		holder.getActivity().webView.loadUrl("javascript:$(\"header\").hide();");
	}
}
