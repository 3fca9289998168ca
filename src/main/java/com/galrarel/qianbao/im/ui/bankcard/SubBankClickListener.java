/*
 * Opens sub-bank selection from the details screen for deposit cards only, passing the card's
 * bankId and cityId; SubBankListActivity returns the choice as the subBankItem extra under request
 * code 2.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SubBankClickListener implements View.OnClickListener {
	final BankCardDetailsActivity activity;

	SubBankClickListener( BankCardDetailsActivity activity )
	{
		this.activity = activity;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (!activity.isDepositCard)
			return;

		Intent intent = new Intent(activity, SubBankListActivity.class);
		intent.putExtra("bankId", activity.cardItem.getBankId());
		intent.putExtra("cityId", activity.cardItem.getCityId());
		activity.startActivityForResult(intent, 2);
	}
}
