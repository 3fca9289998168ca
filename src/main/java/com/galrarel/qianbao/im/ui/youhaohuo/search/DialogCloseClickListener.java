/*
 * Dismisses the dialog held by a StuffGuideDialog when clicked, after first passing the click
 * event on to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * StuffGuideDialog 中的关闭点击监听
 */
final class DialogCloseClickListener implements View.OnClickListener {
    final StuffGuideDialog outer;

    DialogCloseClickListener(StuffGuideDialog stuffGuideDialog) {
        this.outer = stuffGuideDialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.outer.dialog.dismiss();
    }
}
