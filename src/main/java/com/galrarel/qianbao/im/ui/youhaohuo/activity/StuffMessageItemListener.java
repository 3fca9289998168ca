/*
 * Handles a tap on a message row. An unread message is marked read on the server, and if the row
 * has a link, the statistics screen opens with that URL.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.ui.youhaohuo.adapter.MineMessageAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

final class StuffMessageItemListener implements MineMessageAdapter.OnMessageClickListener {

    final StuffMessageActivity activity;

    StuffMessageItemListener(StuffMessageActivity stuffMessageActivity) {
        activity = stuffMessageActivity;
    }

    @Override
    public final void onMessageClick(int position, final MineMessageInfo messageInfo, boolean haveMessageUrl) {
        // Status 0 counts as unread. The new status "1" and the id as a string are sent, along
        // with the position used later to update the row. Both steps can run for one tap.
        if (messageInfo.getMessageStatus() == 0) {
            StuffMessageActivity.updateMessageStatus(activity, "1", String.valueOf(messageInfo.getId()), position);
        }
        if (haveMessageUrl) {
            StuffStatisticsActivity.launch(activity, messageInfo.getMessageUrl());
        }
    }
}
