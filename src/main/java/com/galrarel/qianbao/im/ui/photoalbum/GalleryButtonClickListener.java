/*
 * Toggles the activity's folder panel when the gallery button is clicked, after reporting the
 * click to the event tracer.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GalleryButtonClickListener implements View.OnClickListener
{
	final CustomGalleryActivity activity;
	
	GalleryButtonClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.toggleFolderPanel();
	}

}
