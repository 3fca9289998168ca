/*
 * Starts audio-message downloads and tells registered listeners when a download job changes.
 * download() admits a message only once, keyed by thread and id in the shared AudioMsgCache. It
 * then reuses or creates the message's AudioDownloadJob and starts it. The job reports back
 * through notifyListeners and removes the message from getCache() when it succeeds or fails, so
 * the message can be queued again.
 */
package com.galrarel.qianbao.im.logic.chat.audio;

import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.cache.store.CacheRegistry;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;

import java.util.ArrayList;

public final class AudioDownloadManager {
	
	private final ArrayList<AudioMsgListener> listeners = new ArrayList<AudioMsgListener>();
	
	private CacheRegistry sender = null;
	
	private AudioMsgCache cache = null;
	
	public AudioDownloadManager() {
		super();
		this.sender = new CacheRegistry();
		this.cache = new AudioMsgCache();
	}
	
	/**
	 * brief 移除监听器
	 * @param listener
	 */
	public final synchronized void removeListener(AudioMsgListener listener) {
		this.listeners.remove(listener);
	}
	
	/**
	 * brief 新增监听器
	 * @param listener
	 */
	public final synchronized void addListener(AudioMsgListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * brief 改变通知
	 * @param job
	 */
	public final synchronized void notifyListeners(Cacheable job) {
		// Listeners must not add or remove listeners from inside onChanged, because the list is
		// iterated directly and changing it here would throw ConcurrentModificationException.
		for (AudioMsgListener listener : this.listeners) {
			listener.onChanged(job);
		}
	}
	
	/**
	 *  brief: start to download
	 *  param: msg
	 *  return: none
	 */
	public final void download(ChatAudioMsg msg) {
		if (msg != null) {
			// This returns false while the same thread-id key is still cached, so a second call
			// during a download is ignored.
			if (this.cache.addMsg(msg)) {
				if (msg.job == null) {
					msg.job = new AudioDownloadJob(msg, this);
				}
				msg.job.startDownload();
			}
		}
	}
	
	public final AudioMsgCache getCache() {
		return cache;
	}
}
