/*
 * Opens the camera only while fewer photos are selected than the gallery allows, and stores the
 * Uri it returns in the activity's cameraUri field. At the limit it shows a toast naming maxCount
 * instead.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.TakePicture;

final class CameraButtonClickListener implements View.OnClickListener
{
	final CustomGalleryActivity activity;
	
	CameraButtonClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The comparison is strict. With maxCount 9 and 9 photos selected, 9 > 9 is false, so the
		// toast shows and the camera does not open.
		if (activity.maxCount > activity.photoAdapter.getSelectedPhotos().size())
        {
            activity.cameraUri = TakePicture.getInstance().takePictureFromCamare(activity, 2457);
        }
        else
        {
            // 超过最大允许选择张数
            String alertMsg = activity.getString(R.string.sns_max_pic_count_hint, activity.maxCount);
            Toast.makeText(activity.context, alertMsg, Toast.LENGTH_SHORT).show();
        }
	}
}
