package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.view.animation.Animation;

import com.galrarel.qianbao.R;

/**
 * While the bottom bar is out of sight (end of its slide down), the input bar and the account's
 * menu change places; the bar then slides back up.
 */
final class MenuSwitchAnimationListener implements Animation.AnimationListener {
    final PublisherChatActivity activity;

    MenuSwitchAnimationListener(PublisherChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.pubMenuFrame.getVisibility() == View.VISIBLE) {
            PublisherChatActivity.showInputBar(activity);
        } else {
            activity.bottomBarEdit.setVisibility(View.GONE);
            activity.pubMenuFrame.setVisibility(View.VISIBLE);
            activity.pubMenuButton.setImageResource(R.drawable.icon_chat_pub_keyboard);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
