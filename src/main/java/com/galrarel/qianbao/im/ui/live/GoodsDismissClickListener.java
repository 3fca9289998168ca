/*
 * On click, dismisses the goods chooser's dialog and then hands back the chosen goods through
 * returnSelectedGoods.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GoodsDismissClickListener implements View.OnClickListener {
    final LiveChooseGoodsActivity activity;

    GoodsDismissClickListener(LiveChooseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event tracer before closing the dialog.
        NBSEventTrace.onClickEvent(v);
        (this.activity).dialog.dismiss();
        (this.activity).returnSelectedGoods();
    }
}
