/*
 * Forwards clicks on the camera tile's mask to the camera listener the adapter holds at click
 * time. That listener can therefore be set after cells are built.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CameraMaskClickListener implements View.OnClickListener
{
	final PhotoGridAdapter adapter;
	
	CameraMaskClickListener(PhotoGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		adapter.cameraClickListener.onClick(v);
	}
}
