/*
 * Broadcast receiver held by the main journal screen. On the LOGIN_PAGE_SHOWN action, it
 * relaunches JournalMainActivity with a quit extra set to true.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MainLoginReceiver extends BroadcastReceiver {

	final JournalMainActivity activity;

	MainLoginReceiver(final JournalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("LOGIN_PAGE_SHOWN")) {
			// bring the main screen back to top with the quit flag set
			final Intent destroyIntent = new Intent(context,
					JournalMainActivity.class);
			// CLEAR_TOP removes the activities above an existing JournalMainActivity in the task,
			// so the intent reaches that instance.
			destroyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			destroyIntent.putExtra("quit", true);
			activity.startActivity(destroyIntent);
		}
	}

}
