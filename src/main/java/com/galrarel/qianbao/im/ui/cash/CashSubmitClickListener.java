/*
 * Runs the withdrawal form checks in a fixed order when submit is tapped. It opens the
 * pay-password dialog only when all of them pass, and any failing check ends the click.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CashSubmitClickListener implements View.OnClickListener {
	final MerchantCashMoneyActivity activity;
	
	CashSubmitClickListener(MerchantCashMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String amount = activity.transferAmount.getText().toString();
		// The sense of this check is inverted compared with the three below: a true result stops
		// submission.
		if (activity.checkAmountInput(amount)) {
			return;
		}
		if (!activity.checkCardSelected()) {
			return;
		}
		if (!activity.checkBalance(amount)) {
			return;
		}
		if(!activity.checkCashLimit(amount)) {
			return;
		}
		activity.showPayPasswordDialog(amount);
	}
}
