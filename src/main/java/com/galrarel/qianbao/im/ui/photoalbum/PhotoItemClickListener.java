/*
 * Handles taps on grid cells, ignoring the camera tile at position 0. In multiple-pick mode it
 * opens PhotoPreviewActivity at the tapped photo, sending the limit, theme flag and current
 * selection as extras and the photo list through CustomGalleryActivity's static selectedPhotos.
 * Otherwise it returns the tapped photo's Uri and finishes.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener
{
	final CustomGalleryActivity activity;
	
	PhotoItemClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position为0的item为照相按钮
		if (position == 0)
		{
			return;
		}

		if (activity.multiplePick)
		{
			// 进入预览
			Intent intent = new Intent(activity.context, PhotoPreviewActivity.class);
			intent.putExtra("max_count", activity.maxCount);
			// Subtracting one maps a grid position to an index in getPhotos, which drops the
			// camera slot; grid position 3 becomes index 2.
			intent.putExtra("index", position - 1);
			intent.putExtra("merchant", activity.isMerchant);
			intent.putParcelableArrayListExtra("select", activity.photoAdapter.getSelectedPhotos());
			
			// The static list is refilled in place rather than replaced, because
			// PhotoPreviewActivity uses this same list object and clears it when it finishes.
			CustomGalleryActivity.selectedPhotos.clear();
			CustomGalleryActivity.selectedPhotos.addAll(activity.photoAdapter.getPhotos());
			
			activity.startActivityForResult(intent, 0x1234);
		}
		else
		{
			Photo entity = (Photo) parent.getAdapter().getItem(position);
			Intent intent = new Intent().putExtra(Intent.EXTRA_STREAM, entity.getUri());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
