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
		// Each check below returns early and is expected to report its own problem; the request
		// starts only if all pass, in this order.
		String amount = activity.amountEdit.getText().toString();
		if (activity.isAmountEmpty(amount)) {
			return;
		}
		if (!activity.isFixCashType()) {
			return;
		}
		if (!activity.chooseBankCardValid(amount)) {
			return;
		}
		if(!activity.checkPromptDialog(amount)) {
			return;
		}
		activity.startCashRequest(amount);
	}
}
