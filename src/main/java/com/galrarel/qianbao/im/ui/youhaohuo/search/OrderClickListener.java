/*
 * On click, opens StuffStatisticsActivity on the mine-order URL from ServerUrl, using the
 * PayResultDialogFragment's activity, after passing the click to NBSEventTrace; the dialog is left
 * open.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;

/**
 * PayResultDialogFragment 中的点击监听：打开我的订单页
 */
final class OrderClickListener implements View.OnClickListener {
    final PayResultDialogFragment outer;

    OrderClickListener(PayResultDialogFragment payResultDialogFragment) {
        this.outer = payResultDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffStatisticsActivity.launch(this.outer.getActivity(), ServerUrl.URL_STUFF_MINE_ORDER);
    }
}
