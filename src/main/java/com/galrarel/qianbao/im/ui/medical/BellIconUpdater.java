/*
 * Runnable that picks the message menu item's bell drawable from the activity's hasUnread flag.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.galrarel.qianbao.R;

final class BellIconUpdater implements Runnable {
	
	final MedicalUserIndexActivity activity;
	
	BellIconUpdater(MedicalUserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The flag is read when the runnable runs, not when it is built.
		if(activity.hasUnread){
			activity.msgMenuItem.setIcon(R.drawable.medical_bell_msg);
		}else{
			activity.msgMenuItem.setIcon(R.drawable.medical_bell);
		}
	}
	
}
