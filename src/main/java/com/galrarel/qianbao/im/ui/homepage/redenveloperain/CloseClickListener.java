/*
 * Click handler shared by the close and continue buttons on the result panels. It records the
 * click for event tracing and finishes the rain activity.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseClickListener implements View.OnClickListener{
	
	final RedEnvelopeRainImplActivity activity;

	CloseClickListener(RedEnvelopeRainImplActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		activity.finish();
	}
	
}
