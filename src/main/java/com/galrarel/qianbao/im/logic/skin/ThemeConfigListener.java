package com.galrarel.qianbao.im.logic.skin;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.coupon.FestivalActivityConfig;

/**
 * Receives the theme config reply and forwards its theme value to SkinManager.
 */
final class ThemeConfigListener implements u.b_2 {

	final SkinManager manager;
	
	ThemeConfigListener(SkinManager manager) {
		super();
		this.manager = manager;
		 
	}
	
	@Override
	public final void onResponse(q request, Object response) {
		// Assumes the response is a QBDataResponse with non-null data; otherwise the cast or the
		// call below throws.
		FestivalActivityConfig config = (FestivalActivityConfig) ((QBDataResponse) response).getData();
		manager.switchTheme(config.getAppShowTheme());
	}



}
