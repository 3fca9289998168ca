/*
 * Dismisses the dialog held by a StuffNoticeDialog when clicked, after passing the click to
 * NBSEventTrace; that dialog field must be set before any click arrives.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * StuffNoticeDialog 中的取消点击监听：关闭弹窗
 */
final class CancelClickListener implements View.OnClickListener {
    final StuffNoticeDialog outer;

    CancelClickListener(StuffNoticeDialog stuffNoticeDialog) {
        this.outer = stuffNoticeDialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.outer.dialog.dismiss();
    }
}
