/*
 * Represents a red-packet message: packet id, description, type, a resend marker, a resend id and
 * a link. It is carried in JSON and, after the base fields, in a Parcel in the same order as
 * writeToParcel. The flag passed to toJson decides whether the resend id and link are included.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

public class ChatRedPacketMsg extends ChatMsg {
	public String redPacketId; //礼包id
	public String description;
	public String packetType; //礼包类型：NORMAL 普通  LUCK 手气类型  WORD 口令
	public String resend;
	public String resendId;
	public String url;
	
	/**
	 * The packetType values named in the field comment above, carried in JSON under "type".
	 */
	public static String normalType = "NORMAL"; //普通类型
	public static String luckType = "LUCK";  //手气类型
	public static String wordType = "WORD"; //口令类型

	public ChatRedPacketMsg() {
		super();
	}

	@Override
	public String getShowContent() {
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_red_packet);
	}
	
	public ChatRedPacketMsg(Parcel in) {
		super(in);
		
		redPacketId = in.readString();
		description = in.readString();
		packetType = in.readString();
		resend = in.readString();
		resendId = in.readString();
		url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatRedPacketMsg> CREATOR = new ChatRedPacketMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(redPacketId);
		dest.writeString(description);
		dest.writeString(packetType);
		dest.writeString(resend);
		dest.writeString(resendId);
		dest.writeString(url);
	}
	
	@Override
	public Object toJson(boolean formServer) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Some keys differ from the field names: redPacketId goes out as "id", packetType as
			// "type" and resendId as "resendid".
			jsonObject.put("id", redPacketId);
			jsonObject.put("description", description);
			jsonObject.put("type", packetType);
			jsonObject.put("resend", resend);

			// With formServer true, only id, description, type and resend are written; resendid
			// and url are added only when it is false.
			if (!formServer) {
			 jsonObject.put("resendid", resendId);
			 jsonObject.put("url", url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void parseJson(String json) {
		try {
			JSONObject content = NBSJSONObjectInstrumentation.init(json);
			// optString turns any missing key into "", so parsing a body built with formServer
			// true sets resendId and url to "".
			this.redPacketId = content.optString("id");
			this.description = content.optString("description");
			this.packetType = content.optString("type");
			this.resend = content.optString("resend");
			this.resendId = content.optString("resendid");
			this.url = content.optString("url");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
