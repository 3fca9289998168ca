/*
 * Opens the assistant page in AshHtmlActivity with the current coordinates, after reporting the
 * click to NBSEventTrace. The values are concatenated into the query; at the initial position this
 * gives latitude=31.200478&longitude=121.48264.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AssistantClickListener implements View.OnClickListener {

	final AshActivity activity;

	AssistantClickListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		String assistantUrl = "https://api.assistant.example?pageId=0&menuId=0"
				+ "&name=" + "小智"
				+ "&latitude=" + activity.latitude
				+ "&longitude=" + activity.longitude;
		AshHtmlActivity.launch2(activity, assistantUrl);
	}
}
