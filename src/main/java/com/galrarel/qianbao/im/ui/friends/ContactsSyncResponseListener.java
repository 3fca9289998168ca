/*
 * Handles a contact sync reply: hides the waiting dialog and passes the reply's sync items to
 * ContactsActivity.showContacts for display.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.ContactSync;

import java.util.ArrayList;

final class ContactsSyncResponseListener implements
        Response.Listener {
    final ContactsActivity activity;

	ContactsSyncResponseListener(ContactsActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public void onResponse(Request request, Object data) {
		ContactSync response = (ContactSync) data;
		activity.hideWaitingDialog();
		// No null or size check happens here; showContacts receives the list exactly as the reply
		// holds it.
		ArrayList<ContactSync.ContactSyncItem> syncItems = response.getData();
			ContactsActivity.showContacts(activity, syncItems);
	}
}
