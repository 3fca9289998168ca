/*
 * Runnable that makes the detail activity's WebView run a script hiding the page's header elements
 * through the page's $ function.
 */
package com.galrarel.qianbao.im.ui.rebate;

final class HideWebHeaderTask implements Runnable {
	final RebateOrderDetailHtmllActivity.ViewClient holder;

	HideWebHeaderTask(RebateOrderDetailHtmllActivity.ViewClient viewClient) {
		holder = viewClient;
	}

	@Override
	public final void run() {
		holder.getActivity().webView.loadUrl("javascript:$(\"header\").hide();");
	}
}
