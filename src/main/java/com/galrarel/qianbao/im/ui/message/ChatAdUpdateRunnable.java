/*
 * Runnable that loads a new ad list into the activity's ad view. It shows and starts the view, or
 * hides and stops it when there are no ads.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

final class ChatAdUpdateRunnable implements Runnable {
	final ChatActivity activity;
	final ArrayList list;
	ChatAdUpdateRunnable(final ChatActivity activity, final ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
    public final void run() {
		// Copying into a fresh queue turns a null list into an empty one, and the view receives
		// its own queue rather than the caller's list.
		Queue adLists = new LinkedBlockingQueue<>();
		if(list != null) {
			adLists.addAll(list);
		}
		// Nothing happens when the ad view has not been created.
		if(activity.adListView != null) {
			activity.adListView.setList(adLists);
			if(adLists.isEmpty()) {
				activity.adListView.setVisibility(View.GONE);
				activity.adListView.stop();
			}
			else {
			    activity.adListView.setVisibility(View.VISIBLE);
				activity.adListView.start();
		    }
		}
    }
}
