/*
 * Holds one topic record that can travel between Android components as a Parcel and be turned into
 * or read from JSON. The Parcel round trip goes through writeToParcel, CREATOR and the Parcel
 * constructor, which must agree on field order. The JSON pair uses the keys "U" for uuid and
 * "feed_count" for disCount, and neither touches date, so date survives only through a Parcel.
 */
package com.galrarel.qianbao.im.model.topics;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class Topics implements Parcelable{

	public String icon;
	public String name;
	public String uuid;
	public String userID;
	public String desc;
	public long date;
	public int disCount;
	public static final int TYPE_NORMAL=0;
	public static final int TYPE_RECOMMEND=1;
	/**
	 * Starts as TYPE_NORMAL, but values read from a Parcel or from JSON are stored without being
	 * checked against the two constants.
	 */
	public int type=TYPE_NORMAL;
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(icon);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeString(uuid);
		dest.writeString(userID);
		dest.writeLong(date);
		dest.writeInt(type);
		dest.writeInt(disCount);
	}
 
	
	public static final Parcelable.Creator<Topics> CREATOR = new Parcelable.Creator<Topics>() {
		@Override
		public final Topics createFromParcel(Parcel in) {
			return new Topics(in);
		}

		@Override
		public final Topics[] newArray(int size) {
			return new Topics[size];
		}

	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; CREATOR calls this for each
	 * unparcelled topic.
	 */
	public Topics (Parcel in) {
		icon = in.readString();
		name = in.readString();
		desc = in.readString();
		uuid = in.readString();
		userID = in.readString();
		date = in.readLong();
		type = in.readInt();
		disCount = in.readInt();
	}

	public Topics () {

	}


	/**
	 * Builds a JSONObject from the current fields, leaving out date. If a put throws, the
	 * exception is printed and the partly filled object is still returned.
	 */
	public Object toJson(boolean isCollected) {
		JSONObject object = new JSONObject();
        try {
            object.put("icon", icon);
            object.put("name", name);
            object.put("U", uuid);
            object.put("userID", userID);
            object.put("desc", desc);
            object.put("feed_count", disCount);
            object.put("type", type);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
		return object;
	}


	
	/**
	 * If the text is not valid JSON, the parse throws before any field is assigned, so all fields
	 * keep their old values. Otherwise every listed field is overwritten: a missing string key
	 * becomes "" and a missing or non-numeric int key becomes 0. For example, {"name":"a"} leaves
	 * icon as "" and disCount as 0.
	 */
	public void parseJson(String jsonObject) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(jsonObject);
			icon = object.optString("icon");
			name = object.optString("name");
			uuid = object.optString("U");
			userID = object.optString("userID");
			desc = object.optString("desc");
			disCount = object.optInt("feed_count");
            type = object.optInt("type");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

}
