/*
 * Smoothly scrolls the selected-friends strip to an x offset equal to the current width of the
 * selected-avatar layout.
 */
package com.galrarel.qianbao.im.ui.groups;

final class SmoothScrollRunnable implements Runnable {
    final CreateGroupActivity activity;

    SmoothScrollRunnable(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.selectedFriendScroll.smoothScrollTo(activity.selectedAvatarLayout.getWidth(), 0);
    }
}
