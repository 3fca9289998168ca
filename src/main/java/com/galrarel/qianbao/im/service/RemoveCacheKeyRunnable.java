/*
 * Runnable that removes one thread key from ChatNotificationManager's static last-notify-time map,
 * so the map no longer holds a time for that key.
 */
package com.galrarel.qianbao.im.service;

final class RemoveCacheKeyRunnable implements Runnable {
	final ChatNotificationManager chatNotificationManager;
	final String KEY;

	RemoveCacheKeyRunnable(ChatNotificationManager manager, String key) {
		this.chatNotificationManager = manager;
		this.KEY = key;
	}

	@Override
	public final void run() {
		ChatNotificationManager.lastNotifyTimeByThread.remove(KEY);
	}
}
