/*
 * Starts the photo wall upload by calling upload on PhotoWallUploadActivity, after recording the
 * click with the event tracer.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UploadClickListener implements View.OnClickListener {
    final PhotoWallUploadActivity activity;

    UploadClickListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.upload();
    }
}
