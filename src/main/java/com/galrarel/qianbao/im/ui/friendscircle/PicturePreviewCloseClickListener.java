/*
 * Closes the picture preview when its close view is clicked, after reporting the click to
 * NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PicturePreviewCloseClickListener implements View.OnClickListener {

	final SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter;
	
	public PicturePreviewCloseClickListener(SnsPicturePreviewActivity.PicturePreviewPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// finish() ends the whole preview activity, not only the current page.
		adapter.activity.finish();
	}
	
}
