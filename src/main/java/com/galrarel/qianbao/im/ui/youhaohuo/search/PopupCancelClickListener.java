/*
 * Dismisses the dialog held by a PayResultDialogFragment when clicked, after passing the click to
 * NBSEventTrace; PopupCloseClickListener does exactly the same.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * PayResultDialogFragment 中的取消点击监听
 */
final class PopupCancelClickListener implements View.OnClickListener {
    final PayResultDialogFragment outer;

    PopupCancelClickListener(PayResultDialogFragment payResultDialogFragment) {
        this.outer = payResultDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.outer.dialog.dismiss();
    }
}
