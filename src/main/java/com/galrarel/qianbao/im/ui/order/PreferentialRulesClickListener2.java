/*
 * Handles a click by reporting it to NBSEventTrace and opening PreferentialRulesActivity with the
 * rules list captured when the listener was created. The order detail activity serves as context.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.order.merchant.PreferentialRulesActivity;

import java.util.ArrayList;

final class PreferentialRulesClickListener2 implements View.OnClickListener {
	final OrderDetailActivity activity;
	final ArrayList rules;

	PreferentialRulesClickListener2(OrderDetailActivity activity,
			ArrayList rules) {
		this.activity = activity;
		this.rules = rules;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PreferentialRulesActivity.start(this.activity, this.rules);
	}
}
