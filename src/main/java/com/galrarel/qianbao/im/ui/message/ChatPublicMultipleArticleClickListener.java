/*
 * Opens the article bound to a tapped entry of a multi-article public-account message and records
 * an article-entry event with that entry's title.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsgItem;
import com.galrarel.qianbao.im.utils.QBEvent;

final class ChatPublicMultipleArticleClickListener implements View.OnClickListener {
    final ChatPublicMultipleView view;

    ChatPublicMultipleArticleClickListener(ChatPublicMultipleView chatPublicMultipleView) {
        view = chatPublicMultipleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ChatPublicMultipleMsgItem item = (ChatPublicMultipleMsgItem) v.getTag();
        // A view without a ChatPublicMultipleMsgItem tag is ignored, so nothing opens and nothing
        // is logged.
        if (item != null) {
            view.openLink(item.url, view.multipleMsg.userID);
            QBEvent.sendEnterIMarticleEvent(item.title);
        }
    }
}
