/*
 * Click handler that passes the click to NBSEventTrace and then dismisses the activity's spec
 * dialog, leaving the selected model unchanged.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialogCancelClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    DialogCancelClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.specDialog.dismiss();
    }
}
