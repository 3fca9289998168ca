/*
 * Captures QBDataResponse<WalletInfo> as a Gson TypeToken subclass, so the full generic type
 * survives erasure. It also keeps the click listener that created it.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.WalletInfo;

final class WalletInfoTypeToken extends TypeToken<QBDataResponse<WalletInfo>> {
	final WalletInfoClickListener host;

	WalletInfoTypeToken(WalletInfoClickListener host) {
		this.host = host;
	}
}
