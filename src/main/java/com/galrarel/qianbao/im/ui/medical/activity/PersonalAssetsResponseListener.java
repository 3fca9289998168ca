/*
 * Stores the person account from the assets response and redraws it through the static
 * showAccount. If the result or its data is null, the listener only hides the waiting dialog, and
 * the earlier account stays on the activity.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.model.assets.PersonalAssets;

final class PersonalAssetsResponseListener implements com.android.volley.Response.Listener {
	final MedicalPersonalAssetsActivity activity;

	PersonalAssetsResponseListener(MedicalPersonalAssetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object resultModel) {
		PersonalAssets result = (PersonalAssets) resultModel;
		activity.hideWaitingDialog();
		if ((result != null) && (result.getData() != null)){
			activity.account = result.getData().getPerson();
			MedicalPersonalAssetsActivity.showAccount(activity);
		}
	}
}
