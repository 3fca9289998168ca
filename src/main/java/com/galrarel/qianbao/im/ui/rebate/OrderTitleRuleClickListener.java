/*
 * Title click handler for RebateOrderActivity. After the NBS trace call it opens
 * RebateRuleActivity with argument 1, but only for rebate_order_title_tv; other view ids are
 * ignored.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class OrderTitleRuleClickListener implements View.OnClickListener {
	final RebateOrderActivity activity;

	OrderTitleRuleClickListener(RebateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.rebate_order_title_tv:
				RebateRuleActivity.start(activity.mContext, 1);
				break;
		}
	}
}
