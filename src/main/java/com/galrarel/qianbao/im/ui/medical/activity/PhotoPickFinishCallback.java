/*
 * Returns the uploaded pictures to whoever started the photo screen: after hiding the waiting
 * dialog it puts the entries in the result intent under SHARE_ENTRY_EXTRA, sets RESULT_OK and
 * finishes the activity.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.ArrayList;
import java.util.List;

final class PhotoPickFinishCallback implements PicUploader.UploadCallback {
    final MedicalPersonalPhotoActivity activity;
    PhotoPickFinishCallback(MedicalPersonalPhotoActivity medicalPersonalPhotoActivity){activity = medicalPersonalPhotoActivity;}
    
    @Override
    public final void onPicsReady(List<SharePicEntry> entries) {
        activity.hideWaitingDialog();
        Intent i = new Intent();
        // putParcelableArrayListExtra takes an ArrayList, so the uploader must hand over an
        // ArrayList whose items are Parcelable, or the cast fails.
        i.putParcelableArrayListExtra(MedicalPersonalPhotoActivity.SHARE_ENTRY_EXTRA,
                (ArrayList<? extends Parcelable>) entries);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
