/*
 * Ends the photo screen once its pictures are uploaded: the waiting dialog is hidden, the uploaded
 * entries go back to the caller under SHARE_ENTRY_EXTRA with RESULT_OK, and the activity finishes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.ArrayList;
import java.util.List;

final class PhotoPickDoneCallback implements PicUploader.UploadCallback {
    final MedicalPersonalPhotoActivity activity;
    PhotoPickDoneCallback(MedicalPersonalPhotoActivity activity) { this.activity = activity; }

    @Override
    public final void onPicsReady(List<SharePicEntry> entries) {
        activity.hideWaitingDialog();
        Intent i = new Intent();
        // The cast needs entries to be an ArrayList of Parcelable items; any other List
        // implementation throws ClassCastException here.
        i.putParcelableArrayListExtra(MedicalPersonalPhotoActivity.SHARE_ENTRY_EXTRA,
                (ArrayList<? extends Parcelable>) entries);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
