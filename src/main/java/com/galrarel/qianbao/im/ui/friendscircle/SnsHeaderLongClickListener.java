package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

/**
 * 朋友圈详情 - 头部长按监听器。
 * <p/>
 * <b>流程：</b><br/>
 * 1. 长按 → 调用 {@link SnsDetailHeaderView#showItemDialog} 弹出操作弹窗。
 * 2. 返回 {@code true} 表示事件已消费。
 */
final class SnsHeaderLongClickListener implements View.OnLongClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderLongClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The return value true consumes the long press, so no click fires after it.
        SnsDetailHeaderView.showItemDialog(headerView);
        return true;
    }
}
