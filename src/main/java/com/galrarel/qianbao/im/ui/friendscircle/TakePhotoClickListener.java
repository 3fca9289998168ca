/*
 * Opens the camera for the share screen while fewer than nine pictures are held; a null list
 * counts as empty.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.TakePicture;

final class TakePhotoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(activity.pictures == null || activity.pictures.size() < 9)
        {
            // The returned URI is kept on the activity for when the camera result arrives with
            // request code 2457.
            activity.cameraPicUri = TakePicture.getInstance().takePictureFromCamare(activity, 2457);
        } else
        {
            // Once nine pictures are held, a toast states the limit instead.
            ShowUtils.showToast(activity.getString(R.string.sns_max_pic_count_hint, new Object[] {
                    Integer.valueOf(9)
            }));
        }
    }

    TakePhotoClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
