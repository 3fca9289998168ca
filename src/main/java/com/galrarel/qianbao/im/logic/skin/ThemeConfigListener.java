package com.galrarel.qianbao.im.logic.skin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.coupon.FestivalActivityConfig;

/**
 * Receives the theme config reply and forwards its theme value to SkinManager.
 */
final class ThemeConfigListener implements Response.Listener {

	final SkinManager manager;
	
	ThemeConfigListener(SkinManager manager) {
		super();
		this.manager = manager;
		 
	}
	
	@Override
	public final void onResponse(Request request, Object response) {
		// Assumes the response is a QBDataResponse; a reply without data leaves the theme as it is.
		FestivalActivityConfig config = (FestivalActivityConfig) ((QBDataResponse) response).getData();
		if (config != null) {
			manager.switchTheme(config.getAppShowTheme());
		}
	}



}
