/*
 * Callback given each packet that its registered filter accepts.
 */
package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.logic.chat.Packet;

public interface PacketListener {
	
	public void processPacket( Packet packet);
}
