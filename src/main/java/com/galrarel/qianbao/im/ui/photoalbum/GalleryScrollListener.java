/*
 * Pauses the activity's image worker while the list is flinging and resumes it for every other
 * scroll state.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.widget.AbsListView;

final class GalleryScrollListener implements AbsListView.OnScrollListener
{
	final CustomGalleryActivity activity;
	
	GalleryScrollListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
	}
	
	@Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Touch scrolling and idle both count as not flinging, so images keep loading while the
		// finger drags.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
		{
			activity.imageWorker.setPauseWork(true);
		}
		else
		{
			activity.imageWorker.setPauseWork(false);
		}
	}

}
