/*
 * Forwards a tap on a contact row to the holder's item action listener, passing that row's
 * FriendListItem.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ContactItemClickListener implements View.OnClickListener {
    final ContactsActivity.ContactViewHolder holder;
    final FriendListItem item;

    ContactItemClickListener(ContactsActivity.ContactViewHolder holder, FriendListItem item) {
        super();
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The listener is optional; with none set, a tap only reports the click event.
        if (holder.itemActionListener != null) {
            holder.itemActionListener.onFriendItemAction(item);
        }
    }

}
