/*
 * Takes the "data" object from a refund detail JSON response and parses it on a new thread with
 * RefundDetailParseTask. This keeps parsing off the thread that delivered the response.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

final class RefundDetailResponseListener implements Response.Listener {

	final RefundDetailActivity activity;
	
	RefundDetailResponseListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Request arg0, Object response) {
		final JSONObject dataObject = ((JSONObject) response).optJSONObject("data");
		new Thread(new RefundDetailParseTask(this, dataObject)).start();
	}
	
}
