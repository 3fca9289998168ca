/*
 * Represents a plain text message with one content string, carried as a JSON object with a
 * "content" key and in a Parcel after the base fields. ChatMsg also uses this type for its nested
 * subChatErrorMsg.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class ChatTextMsg extends ChatMsg {
	public String content;

	public ChatTextMsg() {
		super();
	}

	@Override
	public String getShowContent() {
		return content;
	}

	public ChatTextMsg(Parcel in) {
		super(in);
		content = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatTextMsg> CREATOR = new ChatTextMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content);
	}

	@Override
	public Object toJson(boolean formServer) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("content", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void parseJson(String json) {
		try{
			JSONObject obj = NBSJSONObjectInstrumentation.init(json);
			// A JSON object without "content" sets the content to "".
			this.content = obj.optString("content");
		}catch(Exception e){
			// When parsing throws, the raw input becomes the content, so text that is not a JSON
			// object is still shown as written.
			this.content = json;
			e.printStackTrace();
		}
	}

}
