package com.galrarel.qianbao.sdk.logic.chat;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;


public class Auth extends Packet {
	private long uid;
	private String cookie;
	/**
	 * Creation time in whole seconds; the same value goes into both CT and the signed text, so the
	 * two always match.
	 */
	private long ct;

	public long getUid() {
		return uid;
	}

	/**
	 * Equality uses only uid and cookie; ct and the version are ignored, so two Auths built at
	 * different times for the same user compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Auth other = (Auth) obj;
		if (cookie == null) {
			if (other.cookie != null)
				return false;
		} else if (!cookie.equals(other.cookie))
			return false;
		if (uid != other.uid)
			return false;
		return true;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getCookie() {
		return cookie;
	}

	public Auth(long uid, String cookie, String ver) {
		super();
		this.uid = uid;
		this.cookie = cookie;
		ct = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		setMessageType(AUTH_REQUEST);
		data = new JSONObject();
		try {
			long seq = getSeq();
			data.put(KEY.I.getTag(), seq);
			setPacketId(seq);
			data.put(KEY.V.getTag(), ver);
			data.put(KEY.AT.getTag(), 1);
			JSONObject authPacket = new JSONObject();
			String _cookie = encryCookie(uid, cookie);
			authPacket.put("CT", "" + ct);
			authPacket.put("COOKIE", _cookie);
			authPacket.put("ID", uid);
			data.put(KEY.AP.getTag(), NBSJSONObjectInstrumentation.toString(authPacket));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String encryCookie(long uid, String cookie) {
		// For example, uid 42, cookie "abc" and ct 1700 give "QW:42:TGT:abc:CT:1700", which is
		// then hashed and uppercased.
		StringBuilder sb = new StringBuilder();
		sb.append("QW:").append(uid).append(":TGT:").append(cookie)
				.append(":CT:").append(ct);
		return encrypt(sb.toString()).toUpperCase();
	}

	private String encrypt(String inStr) {
		byte[] in = inStr.getBytes();
		MessageDigest md = null;
		String out = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
			md.update(in);
			byte[] digest = md.digest();
			out = bytes2Hex(digest);
		} catch (NoSuchAlgorithmException e) {
			System.out.println("错误");
		}
		return out;
	}

	private String bytes2Hex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF maps a negative byte into 0-255, so byte -1 gives "ff"; single hex
			// digits get a leading zero, so byte 10 gives "0a" and a 20-byte SHA-1 digest always
			// yields 40 characters.
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}
}
