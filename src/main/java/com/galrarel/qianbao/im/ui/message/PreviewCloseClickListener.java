/*
 * Closes the picture preview screen when the close control is tapped by finishing the activity
 * held by the pager adapter.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PreviewCloseClickListener implements View.OnClickListener {
    final ChatPicturePreviewActivity.PreviewPagerAdapter holder;

    PreviewCloseClickListener(ChatPicturePreviewActivity.PreviewPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.activity.finish();
    }
}
