/*
 * Click handler for the rebate channel title bar. After the NBS trace call it opens
 * RebateRuleActivity with argument 0, but only for rebate_channel_right_tv; other view ids are
 * ignored.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class RebateRuleClickListener implements View.OnClickListener {
	final RebateChannelActivity activity;

	RebateRuleClickListener(RebateChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.rebate_channel_right_tv:
				RebateRuleActivity.start(activity.mContext, 0);
				break;
		}
	}
}
