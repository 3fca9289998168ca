package com.galrarel.qianbao.im.ui.friends;

/**
 * Sends the friend request first, then applies the group. The group id goes only to
 * setFriendGroup, never to sendFriendRequest.
 */
final class AddFriendContentRunnable implements Runnable {
    final FriendAddDetails details;
    final int groupId;
    final String nameValue;
    final String phoneValue;
    final String remarkValue;

    AddFriendContentRunnable(FriendAddDetails adapter, String name, String phone, String remark, int groupId) {
        this.details = adapter;
        this.nameValue = name;
        this.phoneValue = phone;
        this.remarkValue = remark;
        this.groupId = groupId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FriendAddDetails.sendFriendRequest(this.details, this.nameValue, this.phoneValue, this.remarkValue);
        FriendAddDetails.setFriendGroup(this.details, this.groupId);
    }
}
