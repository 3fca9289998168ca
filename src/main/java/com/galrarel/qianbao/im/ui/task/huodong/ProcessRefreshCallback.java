/*
 * Once the trade password is ready, opens the end-task dialog for the loaded process; nothing
 * happens if no process has loaded yet.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class ProcessRefreshCallback implements SecurityBindingChecker.TradePasswordCallback {
	
	ProcessRefreshCallback(HuodongProcessActivity activity) {
		this.activity = activity;
	}

	final HuodongProcessActivity activity;

	@Override
	public final void onTradePasswordReady() {
		if(activity.process != null) {
			activity.showEndTaskDialog(activity.process);
		}
	}

}
