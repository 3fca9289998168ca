/*
 * Base type for everything sent over the connection, holding the message type, format byte, packet
 * id and JSON body. toByteArray lays out a frame of four length bytes, the type byte, the format
 * byte and a CRLF. The body follows as JSON text, and its length is recomputed from the current
 * body on every call.
 */
package com.galrarel.qianbao.sdk.logic.chat;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;


public class Packet {
	public final static byte PLAIN = (byte) 0x00;
	public final static byte GZIP = (byte) 0x01;
	/**
	 * Message type codes share byte values with the format codes above (0x01 is both GZIP and
	 * MESSAGE_DELIVERY_REPORT), so the meaning depends on which field holds the byte.
	 */
	public final static byte MESSAGE_DELIVERY_REPORT = (byte) 0x01;
	public final static byte CONTENT_MESSAGE_LIST = (byte) 0x02;
	public final static byte RESPONSE = (byte) 0x03;
	public final static byte HEARBEAT_REQ = (byte) 0x04;
	public final static byte HEARBEAT_RESP = (byte) 0x05;
	public static final byte AUTH_REQUEST = (byte) 0x06;
	public static final byte SYS_CMD = (byte) 0x07;
	public static final byte SYS_REPORT = (byte) 0x08;

	private byte[] bodyLen = new byte[4];
	private byte messageType;
	private byte messageFormat = 0x00;

	private byte[] lineFeed = "\r\n".getBytes();

	private long packetId;
	protected JSONObject data;

	/**
	 * Starts at 1 and getSeq increments before returning, so the first id handed out is 2.
	 */
	private static long base_seq = 1;

	public static synchronized long getSeq() {
		// Wraps within 32 bits: after 0xFFFFFFFF the next value is 0, then 1. Synchronized, so
		// concurrent callers receive distinct ids.
		base_seq = (base_seq + 1) % 0x100000000L;
		return base_seq;
	}

	public long getPacketId() {
		return packetId;
	}

	public void setPacketId(long packetId) {
		this.packetId = packetId;
	}

	public byte[] getBodyLen() {
		String dataStr = !(data instanceof JSONObject) ? data.toString()
				: NBSJSONObjectInstrumentation.toString(data);
		// Example: a body of {"I":2} is 7 characters long, so 7 is encoded into the four length
		// bytes.
		bodyLen = Utils.intToByteArray(dataStr.length());
		return bodyLen;
	}

	public byte getMessageType() {
		return messageType;
	}

	public void setMessageType(byte messageType) {
		this.messageType = messageType;
	}

	public byte getMessageFormat() {
		return messageFormat;
	}

	public void setMessageFormat(byte messageFormat) {
		this.messageFormat = messageFormat;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(getBodyLen());
			baos.write(messageType);
			baos.write(messageFormat);
			baos.write(lineFeed);
			if (!JSONObject.NULL.equals(data)) {
				try {
					baos.write((!(data instanceof JSONObject) ? data.toString()
							: NBSJSONObjectInstrumentation.toString(data)).getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// Returns null if writing fails, so callers must handle a missing frame.
			return null;
		}
	}
}
