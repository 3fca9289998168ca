/*
 * Closes the photo preview on click with no exit animation, after first reporting the click to
 * NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PhotoPreviewCloseListener implements View.OnClickListener {
    final SnsPhotoWallPreviewActivity activity;

    PhotoPreviewCloseListener(SnsPhotoWallPreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
        // Zero for both animations turns off the transition that finish would otherwise play.
        this.activity.overridePendingTransition(0, 0);
    }
}
