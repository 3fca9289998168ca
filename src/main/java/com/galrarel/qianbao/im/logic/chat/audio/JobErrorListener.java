package com.galrarel.qianbao.im.logic.chat.audio;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

final class JobErrorListener implements u.a_2 {
	
	final AudioDownloadJob job;
	
	JobErrorListener(AudioDownloadJob job) {
		super();
		this.job = job;
	}

	@Override 
	public final void onErrorResponse(q<?> request, ab error) {
		AudioDownloadJob job = this.job;
		request.getUrl();
		// Every error marks the job failed, which also frees its cache entry for a retry.
		job.onDownloadFailed();
	}

}
