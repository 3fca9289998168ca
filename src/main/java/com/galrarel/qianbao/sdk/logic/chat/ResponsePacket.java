package com.galrarel.qianbao.sdk.logic.chat;

import org.json.JSONException;
import org.json.JSONObject;


public class ResponsePacket extends Packet {
	private Packet receivePacket;

	public ResponsePacket(Packet packet) {
		this.receivePacket = packet;
		setMessageType(RESPONSE);
		this.data = new JSONObject();
		try {
			JSONObject data = packet.getData();
			// optLong yields 0 when the received body has no I.
			this.data.put(KEY.I.getTag(), data.optLong(KEY.I.getTag()));
			this.data.put(KEY.EC.getTag(), 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
