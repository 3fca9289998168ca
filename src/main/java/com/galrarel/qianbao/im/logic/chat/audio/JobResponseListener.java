/*
 * Volley success callback tied to one AudioDownloadJob. It casts the response to a File and logs
 * that file's absolute path under the job's tag; it leaves the job and message state unchanged.
 */
package com.galrarel.qianbao.im.logic.chat.audio;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.File;

final class JobResponseListener implements Response.Listener {

	final AudioDownloadJob job;
	
	JobResponseListener(AudioDownloadJob job) {
		super();
		this.job = job;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		// A response that is not a File would throw ClassCastException here.
		File file = (File) response;
		if (file != null) {
			LogX.getInstance().i(AudioDownloadJob.TAG, "download result: " + file.getAbsolutePath());
		}
	}
	
}
