/*
 * Reacts to contact list actions in ContactsActivity by opening AddFriendActivity for the tapped
 * item's synced user, tagged with the CONTACT_SYNC source code; the agree and add callbacks take
 * no action here.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.Friend;

final class ContactsFriendActionListener implements
		FriendItemActionListener {
	final ContactsActivity activity;

	ContactsFriendActionListener(ContactsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAgreeFriend(Friend friend) {
	}

	@Override
	public void onAddFriend(Friend friend) {
	}

	@Override
	public void onFriendItemAction(FriendListItem item) {
		// item.syncItem must be non-null here, since its user id is read directly.
		AddFriendActivity.launch(activity, item.syncItem
				.getUserId(), FriendAddSource.CONTACT_SYNC.getCode(),
				2184);
	}

}
