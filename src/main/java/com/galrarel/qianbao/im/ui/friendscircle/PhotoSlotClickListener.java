/*
 * Handles taps on the picture slots of PhotoWallUploadActivity, whose view tags hold slot indexes.
 * The slot right after the last picture starts a multiple pick for the room left under nine
 * pictures, or shows a limit toast when nine are already there. Any other slot opens
 * SnsSharePicturePreviewActivity at that picture.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PhotoSlotClickListener implements View.OnClickListener {
    final PhotoWallUploadActivity activity;

    PhotoSlotClickListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int i = ((Integer) v.getTag()).intValue();
        // The slot after the last picture is the "add picture" slot.
        if (i == this.activity.pictureList.size()) {
            if ((this.activity.pictureList != null) && (this.activity.pictureList.size() >= 9)) {
                ShowUtils.showToast(this.activity.getString(R.string.sns_max_pic_count_hint, new Object[]{Integer.valueOf(9)}));
                return;
            }
            Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
            // For example, 4 pictures leave a max_count of 5.
            intent.putExtra("max_count", 9 - this.activity.pictureList.size());
            this.activity.startActivityForResult(intent, 4096);
            return;
        }
        Intent intent = new Intent(this.activity.mContext, SnsSharePicturePreviewActivity.class);
        intent.putParcelableArrayListExtra("datas", this.activity.pictureList);
        intent.putExtra("index", i);
        // Request codes 4096 and 2456 tell the pick result and the preview result apart.
        this.activity.startActivityForResult(intent, 2456);
    }
}
