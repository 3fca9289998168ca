/*
 * Requests wallet information when tapped: it shows the waiting dialog, then sends a request with
 * an empty JSON object to URL_WALLET_INFO.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;

import org.json.JSONObject;

final class WalletInfoClickListener implements View.OnClickListener {
	final MedicalPersonalAssetsActivity activity;

	WalletInfoClickListener(MedicalPersonalAssetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.showWaitingDialog();
		// WalletInfoTypeToken names QBDataResponse<WalletInfo> as the response type for parsing.
		// It and AssetsResponseListener both receive this listener, and failures go to the
		// activity's shared mErrorListener.
		activity.getDataFromServer(ServerUrl.URL_WALLET_INFO, new JSONObject(), new WalletInfoTypeToken(this), new AssetsResponseListener(this), activity.mErrorListener);
	}
}
