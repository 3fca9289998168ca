/*
 * Handles a tap on a grid cell's check mark. It toggles that cell's photo through the adapter,
 * stores the new selection count as the check view's tag, and then hands the click to the
 * adapter's photo listener.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PhotoCheckClickListener implements View.OnClickListener
{
	final PhotoGridAdapter adapter;
	final View view;
	final Photo photo;
	final PhotoGridAdapter.GridViewHolder holder;
	
	PhotoCheckClickListener(PhotoGridAdapter adapter, View view, Photo photo, PhotoGridAdapter.GridViewHolder holder)
	{
		this.adapter = adapter;
		this.view = view;
		this.photo = photo;
		this.holder = holder;
	}
	
	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		adapter.toggleSelection(view,photo);
		int size = adapter.getSelectedPhotos().size();
		// The count is read after toggling, so it reflects the new state. An add refused at the
		// limit leaves the count unchanged.
		holder.checkView.setTag(Integer.valueOf(size));

		adapter.photoClickListener.onClick(v);
	}
}
