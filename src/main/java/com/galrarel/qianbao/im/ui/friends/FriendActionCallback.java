package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.model.friends.Friend;

/**
 * Callbacks for acting on a friend request or adding a friend.
 */
public interface FriendActionCallback {

    /**
     * On agree friend.
     * @param friend the friend
     */
    void onAgreeFriend(Friend friend);

    /**
     * On add friend.
     * @param friend the friend
     */
    void onAddFriend(Friend friend);

}
