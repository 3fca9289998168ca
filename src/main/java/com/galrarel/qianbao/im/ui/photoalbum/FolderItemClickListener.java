/*
 * Handles a tap in the folder list. The panel always closes, but only a different folder starts a
 * reload. A switch records the new bucket id, updates the name label and folder highlight, empties
 * the grid, resets the preview state to 0, and replaces any running PhotoLoadTask with a new one
 * on the activity's executor.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	final CustomGalleryActivity activity;
	
	FolderItemClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.toggleFolderPanel();
		PhotoFolder entity = (PhotoFolder)parent.getAdapter().getItem(position);

		// Tapping the folder already shown does nothing beyond closing the panel.
		if (!entity.folderId.equals(activity.bucketId))
		{
			activity.bucketId = entity.folderId;
			activity.folderNameView.setText(entity.folderName);
			activity.folderAdapter.setSelectedFolder(activity.bucketId);
		    activity.photoAdapter.clearPhotos();	
		    activity.updatePreviewState(0);	
		    
		    if ((activity.loadTask != null) && (!activity.loadTask.isCancelled()))
	        {
			    // The old task is cancelled before the new one is created, because loadTask holds
			    // only one reference.
			    activity.loadTask.cancel(true);
	        }
	        activity.loadTask = activity.new PhotoLoadTask();
	        activity.loadTask.executeOnExecutor(activity.executor);
		}
	}
}
