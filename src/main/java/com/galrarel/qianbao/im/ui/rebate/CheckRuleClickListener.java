/*
 * Click handler for the rule view in the statistics screen's bottom bar. It reports the click to
 * the NBS event tracing agent, then opens RebateRuleActivity with argument 0.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CheckRuleClickListener implements View.OnClickListener {
	final RebateStatusViewHelper helper;

	CheckRuleClickListener(RebateStatusViewHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RebateRuleActivity.start(helper.activity.mContext, 0);
	}
}
