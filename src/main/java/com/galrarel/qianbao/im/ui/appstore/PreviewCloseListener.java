/*
 * Finishes the preview activity when the view is clicked, after the click has been passed to the
 * event-trace hook.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PreviewCloseListener implements View.OnClickListener {

    final AppPicturePreviewActivity.PhotoPagerAdapter owner;

    PreviewCloseListener(AppPicturePreviewActivity.PhotoPagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.owner.activity.finish();
    }
}
