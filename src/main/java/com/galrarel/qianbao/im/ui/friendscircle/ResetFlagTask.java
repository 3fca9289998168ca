/*
 * Sets the header view's topicClicked flag back to false when run, reaching the view through the
 * topic span that owns this task.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

/**
 * 点击重置
 */
final class ResetFlagTask implements Runnable {
    final SnsDetailHeaderView.TopicClickSpan owner;

    ResetFlagTask(SnsDetailHeaderView.TopicClickSpan span) {
        this.owner = span;
    }

    @Override
    public final void run() {
        this.owner.headerView.topicClicked = false;
    }
}
