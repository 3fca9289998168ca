/*
 * Syncs the network error banner with the packet dispatcher's connection state, hidden while
 * isConnected2 reports a connection and shown otherwise. It touches a view, so it has to run on
 * the UI thread.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.service.IMPacketDispatcher;

final class TipVisibilityRunnable implements Runnable {
	final MsgCenterFragment fragment;

	TipVisibilityRunnable(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (IMPacketDispatcher.getInstance().isConnected2()) { // 链接服务器成功
			fragment.networkErrorView.setVisibility(View.GONE);
		} else { // 链接服务器失败
			fragment.networkErrorView.setVisibility(View.VISIBLE);
		}
	}
}
