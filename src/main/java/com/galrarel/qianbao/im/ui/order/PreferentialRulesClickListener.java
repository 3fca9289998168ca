/*
 * Opens PreferentialRulesActivity with the rule list given when the listener was built; only the
 * reference is kept, so later changes to that same list object are seen.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.order.merchant.PreferentialRulesActivity;

import java.util.ArrayList;

 final class PreferentialRulesClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	final ArrayList rules;
	 PreferentialRulesClickListener(
			MerchantOrderDetailActivity activity,
			ArrayList activityRules) {
		this.activity = activity;
		this.rules = activityRules;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PreferentialRulesActivity.start(activity, rules);
	}
}
