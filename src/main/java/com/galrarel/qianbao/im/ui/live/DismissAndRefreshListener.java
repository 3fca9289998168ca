/*
 * Click handler that closes the activity's tip dialog and then calls setupPager, so dismissing the
 * tip is followed by setting the pager up again.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissAndRefreshListener implements View.OnClickListener {
    final LiveHomeActivity activity;

    DismissAndRefreshListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.tipDialog.dismiss();
        activity.setupPager();
    }
}
