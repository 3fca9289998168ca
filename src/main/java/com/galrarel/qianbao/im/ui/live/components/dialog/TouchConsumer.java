/*
 * Touch listener that PresentDialog puts on each indicator dot. Returning true consumes every
 * event, so a dot cannot be checked by tapping and only follows the pager.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TouchConsumer implements View.OnTouchListener {
	final PresentDialog presentDialog;

	TouchConsumer(PresentDialog presentDialog) {
		this.presentDialog = presentDialog;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		return true;
	}
}
