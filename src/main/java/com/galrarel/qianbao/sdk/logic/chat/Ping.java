package com.galrarel.qianbao.sdk.logic.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Heartbeat request carrying a fresh sequence number and a millisecond timestamp.
 */
public class Ping extends Packet {
	public Ping() {
		setMessageType(Packet.HEARBEAT_REQ);
		data = new JSONObject();
		try {
			data.put(KEY.I.getTag(), getSeq());
			data.put(KEY.CT.getTag(), "" + System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
