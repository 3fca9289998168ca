/*
 * Routes a received packet by message type. Types 2, 3, 4 and 7 go to the chat manager for the
 * given context, and every other type is dropped.
 */
package com.galrarel.qianbao.sdk.connection;

import android.content.Context;

import com.galrarel.qianbao.sdk.logic.chat.ChatMgrImpl;
import com.galrarel.qianbao.sdk.logic.chat.Packet;

public class PacketDispatch {
	
	public static void dispatchResponse( Context context, final Packet packet){
			switch (packet.getMessageType()) {
			case 2:
			case 3:
			case 4:
			case 7:
				ChatMgrImpl.getInstance(context).processPacket(packet);
				break;
			default:
				break;
			}
		}

}
