/*
 * Dismisses the PayResultDialogFragment's dialog when clicked, after passing the click to
 * NBSEventTrace; its behaviour is the same as PopupCancelClickListener's.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * PayResultDialogFragment 中的关闭点击监听
 */
final class PopupCloseClickListener implements View.OnClickListener {
    final PayResultDialogFragment outer;

    PopupCloseClickListener(PayResultDialogFragment payResultDialogFragment) {
        this.outer = payResultDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.outer.dialog.dismiss();
    }
}
