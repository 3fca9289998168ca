/*
 * Submit button handler: after reporting the click to NBSEventTrace, it calls uploadPhotos only
 * when checkPhotos returns true, so a failed check sends nothing.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 上传
 */

final class UploadAuthSubmitListener implements View.OnClickListener {

    final UploadAuthPhotoActivity activity;

    UploadAuthSubmitListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (activity.checkPhotos()) {
            activity.uploadPhotos();
        }
    }
}
