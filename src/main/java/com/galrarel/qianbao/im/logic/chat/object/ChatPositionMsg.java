/*
 * Represents a location message: longitude, latitude and an optional address. In JSON the
 * coordinates travel under "lng" and "lat". In a Parcel they follow the base fields as two doubles
 * and then a string.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

public class ChatPositionMsg extends ChatMsg {

	public double longitude; // 经度
	public double latitude;  // 纬度
	public String address;   // 地址

	public ChatPositionMsg() {
		super();
	}

	@Override
	public String getShowContent() {
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_position);
	}
	
	public ChatPositionMsg(Parcel in) {
		super(in);
		longitude = in.readDouble();
		latitude = in.readDouble();
		address = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatPositionMsg> CREATOR = new ChatPositionMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeString(address);
	}

	@Override
	public Object toJson(boolean formServer) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("lng", longitude);
			jsonObject.put("lat", latitude);
			if(jsonObject.has("address")){
				jsonObject.remove("address");
			}
			// The address is left out when it is null or only whitespace, so "  " gives a body
			// with lng and lat alone.
			if(address != null && !"".equals(address.trim())){
				jsonObject.put("address", address);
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
			// Each field is replaced only when its key is present and not null. A missing lat
			// leaves latitude unchanged, which is 0.0 on a new object.
			if (content.has("lng") && !content.isNull("lng")) {
				this.longitude = content.getDouble("lng");
			}
			if (content.has("lat") && !content.isNull("lat")) {
				this.latitude = content.getDouble("lat");
			}
			if (content.has("address") && !content.isNull("address")) {
				this.address = content.getString("address");
			}
		} catch (Exception e) {
			// A failure after lng was read keeps the new longitude, while the later fields stay as
			// they were.
			e.printStackTrace();
		}
	}
	
}
