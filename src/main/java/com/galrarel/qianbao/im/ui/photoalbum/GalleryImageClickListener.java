/*
 * Passes the clicked view's tag, read as an index, to the activity's updatePreviewState.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GalleryImageClickListener implements View.OnClickListener
{
	final CustomGalleryActivity activity;
	
	GalleryImageClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The tag must already hold an Integer; any other type makes this cast throw.
		int index = ((Integer)v.getTag()).intValue();
		activity.updatePreviewState(index);
	}
}
