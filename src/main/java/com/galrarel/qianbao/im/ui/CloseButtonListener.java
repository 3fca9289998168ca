/*
 * Click handler for a close button that records the click with NBSEventTrace and then finishes the
 * HTML activity, closing the page.
 */
package com.galrarel.qianbao.im.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseButtonListener implements View.OnClickListener {

	final BaseHtmlActivity activity;

	CloseButtonListener(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.finish();
	}
}
