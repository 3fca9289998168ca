/*
 * Opens the tagged article of a multi-article message, but logs the entry event under the first
 * article's title, not the tapped one's.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsgItem;
import com.galrarel.qianbao.im.utils.QBEvent;

final class ChatPublicMultipleClickListener implements View.OnClickListener {
    final ChatPublicMultipleView view;

    ChatPublicMultipleClickListener(ChatPublicMultipleView chatPublicMultipleView) {
        view = chatPublicMultipleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ChatPublicMultipleMsgItem item = (ChatPublicMultipleMsgItem) v.getTag();
        if (item != null) {
            view.openLink(item.url, view.multipleMsg.userID);
            // The title comes from items.get(0) whatever was tapped; a null or empty list skips
            // the event while the link still opens.
            if (view.multipleMsg.items != null && view.multipleMsg.items.size() > 0) {
                QBEvent.sendEnterIMarticleEvent(view.multipleMsg.items.get(0).title);
            }
        }
    }
}
