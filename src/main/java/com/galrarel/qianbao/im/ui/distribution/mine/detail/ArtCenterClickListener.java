/*
 * Opens the art-center page for the task when its row is tapped. The URL is read from the binder's
 * status model at click time, so it is whatever setStatusModel last stored. An empty or null URL
 * shows a "no art selected" toast instead of launching the page.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.ArtDistributionHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ArtCenterClickListener implements View.OnClickListener {

    final DistributionProgressBinder binder;

    ArtCenterClickListener(DistributionProgressBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (TextUtils.isEmpty(binder.statusModel.artCenterForwardUrl)) {
            ShowUtils.showToast(binder.context, binder.context.getString(R.string.no_select_art_info));
        } else {
            ArtDistributionHtmlActivity.launch(binder.context, binder.statusModel.artCenterForwardUrl);
        }
    }
}
