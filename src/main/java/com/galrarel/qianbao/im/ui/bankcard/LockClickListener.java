/*
 * Toggles a card's lock: after tracing the click, it flips the lock on a copy and sends that
 * through setCardLock, leaving activity.cardItem unchanged here.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.bank.BankCardItem;

final class LockClickListener implements View.OnClickListener {
	final BankCardDetailsActivity activity;

	LockClickListener( BankCardDetailsActivity activity )
	{
		this.activity = activity;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Deposit cards need sub-bank and city set first; other cards skip this check.
		if (!activity.isDepositCard || activity.isSubBankAndCitySet()) {
			BankCardItem cardItem = activity.copyCardItem();
			if (cardItem != null) {
				cardItem.setLock(!cardItem.isLock());
				BankCardDetailsActivity.setCardLock(activity, cardItem);
			}
		}
	}
}
