/*
 * Reads an interval sent as a string in a QBDataResponse and saves it as a long through a new
 * LBSConfig instance.
 */
package com.galrarel.qianbao.im.service;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.utils.LBSConfig;
import com.galrarel.qianbao.im.utils.LogX;

import java.math.BigDecimal;

final class LbsIntervalListener implements Response.Listener {
	final SyncService syncService;
	
	LbsIntervalListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<String> response = (QBDataResponse<String>) result;
		String intervalStr = response.getData();
		// A null or empty string saves nothing and leaves the stored interval as it was.
		if (!TextUtils.isEmpty(intervalStr)) {
			try {
				// BigDecimal accepts decimal and exponent forms, and longValue drops the fraction,
				// so "30.7" gives 30 and "1e3" gives 1000.
				BigDecimal bd = new BigDecimal(intervalStr);
				long interval = bd.longValue();
				LBSConfig mLBSConfig = new LBSConfig();
				mLBSConfig.saveLSBInterval(interval);
			} catch (Exception e) {
				LogX.getInstance().d("SyncService", e.getMessage());
			}
		}
	}
}
