/*
 * Message type whose only serialized state is the content string, which is also the text it shows.
 * The title, tip, link and code fields set through the accessors are not written to the Parcel or
 * to JSON, so they are lost when the message is passed on.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 
 * 宝约
**/
public class ChatBaoyueMsg extends ChatMsg {
	private String title;
	private String tip;
	private String link;
	private String code;
	
	public String content;
	
	public ChatBaoyueMsg() {
	}
	
	@Override
	public String getShowContent() {
		return content;
	}
	
	/**
	 * Reads content after the ChatMsg fields, in the same order writeToParcel writes them.
	 */
	public ChatBaoyueMsg(Parcel in) {
		super(in);
		content = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content);
	}

	@Override
	public Object toJson(boolean isSimple) {
		JSONObject json = new JSONObject();
		try {
			json.put("content", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String content) {
	try {
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			// optString gives an empty string when the key is missing.
			this.content = json.optString("content");
	
		} catch (Exception e) {
			// If the payload is not valid JSON, the raw string itself becomes the content, so
			// plain-text payloads still show.
			this.content = content;
			e.printStackTrace();
		}
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTip() {
		return tip;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public static final Parcelable.Creator<ChatBaoyueMsg> CREATOR = new ChatBaoyueMsgCreator();
}
