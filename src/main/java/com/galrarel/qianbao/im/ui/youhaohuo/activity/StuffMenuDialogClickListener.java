/*
 * Click handler that opens a StuffGuideDialog built from StuffActivity's current noticeMessage.
 * The dialog is shown through the support fragment manager with no tag, after the click is
 * reported to the event tracing agent.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.search.StuffGuideDialog;

final class StuffMenuDialogClickListener implements View.OnClickListener {
    final StuffActivity activity;

    StuffMenuDialogClickListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffGuideDialog.newInstance(this.activity.noticeMessage).show(this.activity.getSupportFragmentManager(), (String) null);
    }
}
