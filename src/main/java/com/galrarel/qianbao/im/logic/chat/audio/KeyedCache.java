package com.galrarel.qianbao.im.logic.chat.audio;

import java.util.HashMap;

/**
 * A small thread-safe map from key to value, used to keep each queued audio message once.
 */
final class KeyedCache<K, V> {

	private final HashMap<K, V> map = new HashMap<K, V>();

	public synchronized boolean contains(K key) {
		return map.containsKey(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V remove(K key) {
		return map.remove(key);
	}
}
