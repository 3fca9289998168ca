/*
 * On click, opens StuffStatisticsActivity on the StuffNoticeDialog's url, then dismisses its
 * dialog, after passing the click to NBSEventTrace; url and dialog must both be set beforehand.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;

/**
 * StuffNoticeDialog 中的点击监听：打开统计页并关闭弹窗
 */
final class SelectPhotoClickListener implements View.OnClickListener {
    final StuffNoticeDialog outer;

    SelectPhotoClickListener(StuffNoticeDialog stuffNoticeDialog) {
        this.outer = stuffNoticeDialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffStatisticsActivity.launch(this.outer.getActivity(), this.outer.url);
        this.outer.dialog.dismiss();
    }
}
