package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

/** "完成": the selected pictures go back to the caller as the final pick. */
final class BackClickListener implements View.OnClickListener {
    final PhotoPreviewActivity activity;

    BackClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.returnUriResult();
        activity.finish();
    }
}
