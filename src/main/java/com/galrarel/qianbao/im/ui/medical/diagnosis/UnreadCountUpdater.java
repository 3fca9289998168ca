package com.galrarel.qianbao.im.ui.medical.diagnosis;

/**
 * Carries the unread total to the UI thread. run does nothing with it.
 */
final class UnreadCountUpdater implements Runnable {
	final MedicalListFragment owner;
	final int count;

	UnreadCountUpdater(MedicalListFragment owner,
			int count) {
		this.owner = owner;
		this.count = count;
	}

	public final void run() {
	}
}
