/*
 * Opens the link of a single-article public-account message, taking the URL from the tapped view's
 * tag and the sender from the message, then logs an article-entry event with the message title.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.QBEvent;

final class ChatPublicSingleClickListener implements View.OnClickListener {
    final ChatPublicSingleView view;

    ChatPublicSingleClickListener(ChatPublicSingleView chatPublicSingleView) {
        view = chatPublicSingleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String url = (String) v.getTag();
        view.openLink(url, view.singleMsg.userID);
        QBEvent.sendEnterIMarticleEvent(view.singleMsg.title);
    }
}
