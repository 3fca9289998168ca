/*
 * Starts the multiple-picture picker for PhotoWallUploadActivity, capped at nine pictures in
 * total; at nine or more it shows the limit toast instead.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PickPhotoClickListener implements View.OnClickListener {
    final PhotoWallUploadActivity activity;

    PickPhotoClickListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if ((this.activity.pictureList != null) && (this.activity.pictureList.size() >= 9)) {
            ShowUtils.showToast(this.activity.getString(R.string.sns_max_pic_count_hint, new Object[]{Integer.valueOf(9)}));
            return;
        }
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
        // A null pictureList counts as empty, so the picker gets max_count 9; for example, 7
        // pictures give 2.
        intent.putExtra("max_count", 9 - (this.activity.pictureList == null ? 0 : this.activity.pictureList.size()));
        this.activity.startActivityForResult(intent, 4096);
    }
}
