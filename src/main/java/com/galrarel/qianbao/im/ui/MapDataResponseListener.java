/*
 * Volley success listener that stores the server's string map as action configuration in
 * ActionConfigStore.
 */
package com.galrarel.qianbao.im.ui;

import android.content.Context;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionConfigStore;
import com.galrarel.qianbao.im.model.QBMapResponse;

import java.util.Map;

final class MapDataResponseListener implements com.android.volley.Response.Listener {

	final BaseHtmlActivity activity;

	MapDataResponseListener(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {

		@SuppressWarnings("unchecked")
		QBMapResponse<String, String> res = (QBMapResponse<String, String>) response;
		Map<String, String> map = res.getData();
		if (map != null) {
			// A null map leaves the stored config untouched. The store is opened with the
			// application context, not the activity.
			Context context = QianbaoApplication.getAppContext();
			ActionConfigStore store = ActionConfigStore.getInstance(context);
			store.saveConfig(map);
		}
	}
}
