/*
 * Item click handler for a ChatActivity list that sends the tapped row's tag text as a message.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

final class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long rowId) {
        // The tag must be a String, or this cast throws.
        String text = (String)v.getTag();
        activity.sendSimpleMessage(activity.sendDelay, text);
    }
}
