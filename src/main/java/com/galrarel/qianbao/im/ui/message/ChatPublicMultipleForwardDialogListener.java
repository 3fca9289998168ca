/*
 * Reacts to the action dialog of a multi-article message. When the chosen button is the forward
 * action, it builds a share-link message from the article item given at construction and hands it
 * to the view to open a session with it. The other dialog callbacks are empty, so only button taps
 * have any effect.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsgItem;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class ChatPublicMultipleForwardDialogListener implements MySelectedDialog.ClickListener {
    final ChatPublicMultipleView view;
    final ChatPublicMultipleMsgItem item;

    ChatPublicMultipleForwardDialogListener(ChatPublicMultipleView chatPublicMultipleView,
            ChatPublicMultipleMsgItem chatPublicMultipleMsgItem) {
        view = chatPublicMultipleView;
        item = chatPublicMultipleMsgItem;
    }

    @Override
    public final void radioButtonClick(View buttonView, int position, DialogItemContent content) {
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View itemView, int position, long id) {
    }

    @Override
    public final void itemButtonClick(View buttonView, int position, DialogItemContent content) {
        Resources r = view.getContext().getResources();
        // The button is identified by comparing its label with the chat_forward string, so the
        // dialog must use that exact resource text; a null item does nothing.
        if (content.item_content.equals(r.getString(R.string.chat_forward)) && item != null) {
            String summary = item.digest;
            // With no digest the article URL becomes the summary, so the share card does not get a
            // blank summary when a URL exists.
            if (TextUtils.isEmpty(summary))
                summary = item.url;
            ChatShareLinkMsg chatMsg = ChatMsgFactory
                    .createShareLinkMsg(item.title, item.imgUrl, item.url, null, summary);
            view.openSession(chatMsg);
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
