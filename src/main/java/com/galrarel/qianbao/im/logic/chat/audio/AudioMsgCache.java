package com.galrarel.qianbao.im.logic.chat.audio;

import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;

public final class AudioMsgCache {
	
	private final KeyedCache<String, ChatAudioMsg> cache = new KeyedCache<String, ChatAudioMsg>();
	
	/**
	 * brief 添加语音消息
	 * @param msg
	 * @return 是否新加入
	 */
	public final boolean addMsg(ChatAudioMsg msg) {
		// A null message returns false. A key already present also returns false and keeps the
		// entry that is there, so one message is queued only once.
		boolean result = false;
		if (msg != null) {
			// key构成: thread + "-" + id
			String key = msg.thread + "-" + msg.id;
			if (!this.cache.contains(key)) {
				this.cache.put(key, msg);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * brief 查找某一指定语音消息
	 * @param key
	 * @return
	 */
	public final ChatAudioMsg findMsg(String key) {
		// The key must be built as thread + "-" + id, as addMsg builds it.
		return this.cache.get(key);
	}
	
	/**
	 * brief 移除指定语音消息
	 * @param msg
	 */
	public final void removeMsg(ChatAudioMsg msg) {
		if (msg != null) {
			// This must build the key exactly as addMsg does. Otherwise the entry stays, and later
			// download calls for this message are refused.
			String key = msg.thread + "-" + msg.id;
			this.cache.remove(key);
		}
	}
	
}
