/*
 * Dialog button listener that answers a JavaScript dialog's JsResult with confirm, whichever
 * button was pressed, so the page's script can continue.
 */
package com.galrarel.qianbao.im.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultConfirmClickListener implements DialogInterface.OnClickListener {

	final BaseHtmlActivity.CustomWebChromeClient holder;
	final JsResult result;

	JsResultConfirmClickListener(BaseHtmlActivity.CustomWebChromeClient holder, final JsResult result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
