/*
 * Closes AshActivity when its back view is tapped, after reporting the click to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BackClickListener implements View.OnClickListener {

	final AshActivity activity;

	BackClickListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
