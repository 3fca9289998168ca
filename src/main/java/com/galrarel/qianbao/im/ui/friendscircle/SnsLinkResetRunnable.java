package com.galrarel.qianbao.im.ui.friendscircle;

/**
 * 延迟重置 topicClicked 的 Runnable。
 * <p/>
 * run() 执行时把 {@code topicClicked} 还原为 false。
 */
final class SnsLinkResetRunnable implements Runnable {
    final SnsLinkOpenCallback owner;

    SnsLinkResetRunnable(SnsLinkOpenCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 还原标记
        owner.headerView.topicClicked = false;
    }
}
