/*
 * Represents a shared-link message: title, image link, target link, source and description. It
 * travels as a flat JSON object, with img_url standing for imgUrl. In a Parcel the fields follow
 * the base fields in the order writeToParcel writes them.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class ChatShareLinkMsg extends ChatMsg {
	public String title;
	public String imgUrl;
	public String url;
	public String source;
	public String description;

	public ChatShareLinkMsg() {
		super();
	}
	
	@Override
	public String getShowContent() {
		// Built by concatenation, so a null title shows as the label followed by "null".
		return "[分享链接]"+title;
	}

	public ChatShareLinkMsg(Parcel in) {
		super(in);
		title = in.readString();
		imgUrl = in.readString();
		url = in.readString();
		source = in.readString();
		description = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatShareLinkMsg> CREATOR = new ChatShareLinkMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(title);
		dest.writeString(imgUrl);
		dest.writeString(url);
		dest.writeString(source);
		dest.writeString(description);
	}


	@Override
	public Object toJson(boolean isUploadMsg) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("title", title);
			jsonObject.put("img_url", imgUrl);
			jsonObject.put("url", url);
			jsonObject.put("source", source);
			jsonObject.put("description", description);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void parseJson(String json) {
		try {
			// Missing keys become "". A parse failure is caught before any field is assigned,
			// leaving all five as they were.
			JSONObject content = NBSJSONObjectInstrumentation.init(json);
			this.title = content.optString("title");
			this.imgUrl = content.optString("img_url");
			this.url = content.optString("url");
			this.source = content.optString("source");
			this.description = content.optString("description");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
