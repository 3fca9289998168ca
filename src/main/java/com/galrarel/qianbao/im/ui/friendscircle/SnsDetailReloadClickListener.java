/*
 * Reloads the current feed's comments when tapped, by calling the activity's loadComments with its
 * feedUuid and true.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 朋友圈详情 - 重新加载按钮点击监听器。
 * <p/>
 * 点击后调用 <code>loadComments(feedUuid, true)</code> 重新拉取评论。
 */
final class SnsDetailReloadClickListener implements View.OnClickListener {
    final SnsDetailActivity activity;

    SnsDetailReloadClickListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // feedUuid is read from the activity at click time rather than captured at construction.
        activity.loadComments(activity.feedUuid, true);
    }
}
