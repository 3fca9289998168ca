/*
 * Posted task that focuses the fragment's list in touch mode and then scrolls it to the stored
 * position.
 */
package com.galrarel.qianbao.im.ui.message;

final class ListSelectRunnable implements Runnable {
	final MsgCenterFragment fragment;
	final int position;

	ListSelectRunnable(MsgCenterFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.listView.requestFocusFromTouch();
		fragment.listView.setSelection(position);
	}
}
