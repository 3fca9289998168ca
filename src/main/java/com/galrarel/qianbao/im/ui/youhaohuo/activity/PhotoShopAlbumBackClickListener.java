/*
 * Back button handler for the photo album screen. The click is first reported to the event tracing
 * agent, and then the activity is finished.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PhotoShopAlbumBackClickListener implements View.OnClickListener {

    final PhotoShopAlbumActivity activity;

    PhotoShopAlbumBackClickListener(PhotoShopAlbumActivity photoShopAlbumActivity) {
        activity = photoShopAlbumActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
