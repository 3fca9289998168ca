/*
 * Opens the district picker for BankCardDetailsActivity, preloaded with the parsed provinces and
 * the current selection; CardDetailsDistrictSetListener receives the pick.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

final class CardDetailsDistrictClickListener implements View.OnClickListener {
	final BankCardDetailsActivity activity;

	CardDetailsDistrictClickListener( BankCardDetailsActivity activity )
	{
		this.activity = activity;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The provinces are re-read from the parser on every click, so the latest parse result is
		// used.
		activity.provinces = activity.plistParseUtils.getResult();
		// Must run before the dialog is built, because the dialog takes selectedProvince and
		// selectedCity as its starting values.
		BankCardDetailsActivity.initSelectedProvinceCity(activity);
		DistrictPickerDialog dialog = new DistrictPickerDialog(activity, new CardDetailsDistrictSetListener(this), activity.provinces, activity.selectedProvince, activity.selectedCity);
		dialog.setButtonVisiableModel(3);
		dialog.show();
	}
}
