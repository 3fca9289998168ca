/*
 * Opens FriendsCircleShareActivity from the fragment when the share entry is clicked, after
 * recording the click with NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//发布消息监听
final class ShareEntryClickListener implements View.OnClickListener {
    final SnsFragment fragment;

    ShareEntryClickListener(final SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(this.fragment.mContext, FriendsCircleShareActivity.class);
        this.fragment.startActivity(intent);
    }
}
