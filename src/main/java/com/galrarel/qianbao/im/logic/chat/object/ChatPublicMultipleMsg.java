/*
 * Represents a message holding an ordered list of article items plus a summary. Each item has a
 * title, image link, target link, digest and category. The JSON form is an array with one object
 * per item, where img_url and ct map to imgUrl and contentCategory. The summary is parcelled,
 * ahead of the list, but is not part of the JSON.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatPublicMultipleMsg extends ChatMsg {
	/**
	 * Field initializers run after super(in) and before the rest of the Parcel constructor, so
	 * this list exists when readTypedList fills it.
	 */
	public ArrayList<ChatPublicMultipleMsgItem> items = new ArrayList<ChatPublicMultipleMsgItem>(0);
	public String summary;

	public ChatPublicMultipleMsg() {
		super();
	}

	@Override
	public String getShowContent() {
		// The preview is the first item's title. An empty list or a null first item gives "".
		if(items != null && items.size()>0){
			ChatPublicMultipleMsgItem item = items.get(0);
			if(item != null){
				return item.title;
			}
		}
		return "";
	}
	
	public ChatPublicMultipleMsg(Parcel in) {
		super(in);
		summary = in.readString();
		// summary is read before the list because writeToParcel writes it first.
		in.readTypedList(items,ChatPublicMultipleMsgItem.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatPublicMultipleMsg> CREATOR = new ChatPublicMultipleMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(summary);
		dest.writeTypedList(items);
	}

	@Override
	public Object toJson(boolean formServer) {
		JSONArray jsonArray = new JSONArray();
		// With no items the result is an empty JSON array, not an object.
		if (items != null && !items.isEmpty()) {
			try {
				JSONObject json;
				for (ChatPublicMultipleMsgItem item : items) {
					json = new JSONObject();
					json.put("title", item.title);
					json.put("img_url", item.imgUrl);
					json.put("url", item.url);
					json.put("digest", item.digest);
					json.put("ct", item.contentCategory);
					jsonArray.put(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonArray;
	}

	@Override
	public void parseJson(String json) {
		ChatPublicMultipleMsgItem item;
		try {
			// The list is cleared before parsing, so after a failure it holds only the items
			// parsed before the failure, or none.
			items.clear();
			JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				item = new ChatPublicMultipleMsgItem();
				// An element that is not an object throws here, and the catch below ends the parse
				// at that point.
				JSONObject content = (JSONObject) jsonArray.get(i);
				if (content.has("title") && !content.isNull("title")) {
					item.title = content.getString("title");
				}
				if (content.has("img_url") && !content.isNull("img_url")) {
					item.imgUrl = content.getString("img_url");
				}
				if (content.has("url") && !content.isNull("url")) {
					item.url = content.getString("url");
				}
				if (content.has("digest") && !content.isNull("digest")) {
					item.digest = content.getString("digest");
				}
				if (content.has("ct") && !content.isNull("ct")) {
					item.contentCategory = content.getString("ct");
				}
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
