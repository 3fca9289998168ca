/*
 * Base for the managers, holding the Context and the packet listeners that subclasses call for
 * each incoming packet.
 */
package com.galrarel.qianbao.sdk.logic.chat;

import android.content.Context;

import com.galrarel.qianbao.sdk.connection.PacketListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMMgr {
	public Context mContext = null;
	/**
	 * Copy-on-write, so listeners can be added or removed while another thread iterates the list.
	 */
	private final Collection<PacketListener> packetListener = new CopyOnWriteArrayList<PacketListener>();

	public IMMgr(Context context) {
		mContext = context;
	}

	protected Context getContext() {
		return mContext;
	}

	/**
	 * Returns false only for null; registering an already present listener changes nothing and
	 * still returns true.
	 */
	public boolean registerCallback(PacketListener packet) {
		if (packet == null) {
			return false;
		}
		synchronized (packetListener) {
			if (!packetListener.contains(packet)) {
				packetListener.add(packet);
			}
		}
		return true;
	}

	public boolean unRegisterCallback(PacketListener packet) {
		if (packet == null) {
			return false;
		}
		synchronized (packetListener) {
			if (packetListener.contains(packet)) {
				packetListener.remove(packet);
			}
		}
		return true;
	}

	public Collection<PacketListener> getPacketListeners() {
		return packetListener;
	}
}
