/*
 * Opens FriendsCircleShareActivity when the draggable view in SnsListFramelayout is clicked;
 * unlike the share entry listener, it records no click trace.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;

final class ShareLayoutListener implements SnsListFramelayout.OnDragableViewClickListener {
    final SnsFragment fragment;

    ShareLayoutListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onDragClick() {
        Intent intent = new Intent(this.fragment.mContext, FriendsCircleShareActivity.class);
        this.fragment.startActivity(intent);
    }
}
