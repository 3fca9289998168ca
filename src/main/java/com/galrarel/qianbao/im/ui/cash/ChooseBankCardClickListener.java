/*
 * Opens ChooseBankCardsActivity with the user's bank cards and current selection, for a result
 * under request code 1. Clicks do nothing until payment info with at least one card has loaded.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.bankcard.ChooseBankCardsActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ChooseBankCardClickListener implements View.OnClickListener {
	final MerchantCashMoneyActivity activity;
	
	ChooseBankCardClickListener(MerchantCashMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A null info, a null list or an empty list makes the click a no-op, since there is
		// nothing to pick from.
		if (activity.paymentInfo == null || activity.paymentInfo.getBankCards() == null || activity.paymentInfo.getBankCards().size() == 0) {
			return;
		}
		ShowUtils.hideSoftInput(activity);
		Intent intent = new Intent(activity, ChooseBankCardsActivity.class);
		intent.putExtra("bankcardlist", activity.paymentInfo.getBankCards());
		intent.putExtra("type", 1);
		if (activity.selectedCard != null) {
			// selectId is sent only when a card is already chosen, so the picker can mark it.
			intent.putExtra("selectId", activity.selectedCard.getId());
		}
		activity.startActivityForResult(intent, 1);
		activity.transferAmount.clearFocus();
	}
}
