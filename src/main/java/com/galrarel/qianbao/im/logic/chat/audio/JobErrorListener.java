/*
 * Volley error callback tied to one AudioDownloadJob. Any request error goes to onDownloadFailed,
 * which does nothing to the message if the request was cancelled.
 */
package com.galrarel.qianbao.im.logic.chat.audio;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class JobErrorListener implements Response.ErrorListener {
	
	final AudioDownloadJob job;
	
	JobErrorListener(AudioDownloadJob job) {
		super();
		this.job = job;
	}

	@Override 
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		AudioDownloadJob job = this.job;
		request.getUrl();
		job.onDownloadFailed();
	}

}
