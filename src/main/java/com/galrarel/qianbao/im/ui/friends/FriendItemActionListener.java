package com.galrarel.qianbao.im.ui.friends;

/**
 * Adds a per-item action on top of the agree and add callbacks.
 */
public interface FriendItemActionListener extends
        FriendActionCallback {

    /**
     * Called when a contact list item's action is triggered.
     */
    void onFriendItemAction(final FriendListItem item);

}
