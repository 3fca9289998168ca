/*
 * UI task posted by a VcardDetailLoader. It shows the activity's avatar, falling back to the
 * default avatar, and the display name, reading both from the activity when it runs.
 */
package com.galrarel.qianbao.im.ui.message;

final class VcardDetailRefreshRunnable implements Runnable {
    final ChatVcardDetailActivity.VcardDetailLoader owner;
    VcardDetailRefreshRunnable(ChatVcardDetailActivity.VcardDetailLoader owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.mImageFetcher.loadImage(owner.activity.avatarUrl, owner.activity.avatarView,
                owner.activity.defaultAvatar);
        owner.activity.nameView.setText(owner.activity.displayName);
    }
}
