/*
 * Handles the parsed menu response: it closes the waiting dialog, then replaces the activity's
 * items with the returned list and refreshes the grid.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ash.AshInfo;

import java.util.List;

final class AshInfoResponseListener implements Response.Listener {

	final AshActivity activity;

	AshInfoResponseListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request response, Object result) {
		QBDataResponse<List<AshInfo>> resultStringResponse = (QBDataResponse<List<AshInfo>>) result;
		activity.hideWaitingDialog();
		if (resultStringResponse != null) {
			List<AshInfo> data = resultStringResponse.getData();
			// A null or empty list keeps the current items, so an empty reply never clears the
			// grid.
			if (data != null && data.size() > 0) {
				activity.infos.clear();
				activity.infos.addAll(data);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
