/*
 * Clears the linkClicked flag on the FriendsCircleView that owns the given NoLineClickSpan,
 * reaching it through the span's friendsCircleView field.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class ResetFlagRunnable implements Runnable {
    final FriendsCircleView.NoLineClickSpan owner;

    ResetFlagRunnable(FriendsCircleView.NoLineClickSpan noLineClickSpan) {
        this.owner = noLineClickSpan;
    }

    @Override
    public final void run() {
        this.owner.friendsCircleView.linkClicked = false;
    }
}
