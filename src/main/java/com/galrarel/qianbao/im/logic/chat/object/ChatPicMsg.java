/*
 * Represents an image message: a local Uri, thumbnail and full-size addresses, web copies of both,
 * an upload status and pixel size. toJson builds the body, parseJson fills the fields back from
 * it, and the Parcel pair copies the object with the base fields first. The flag passed to toJson
 * chooses between a short body holding only webUrl and a full body with local paths and size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import org.json.JSONObject;

public class ChatPicMsg extends ChatMsg {
	public Uri picUri;
	public String thumbnail = "";    // 缩略图地址
	public String url = "";          // 原图地址
	public String webThumbnailUrl = "";
	public String webUrl = "";
	/**
	 * displayFlag goes into the Parcel but never into or out of JSON.
	 */
	public int displayFlag = 0;
	public int width;
	public int height;
	/**
	 * extraFlag is neither parcelled nor part of the JSON, so copies made either way have 0 here.
	 */
	public int extraFlag;

	public int attachmentStatus = 0;
									 
	public ChatPicMsg() {
		super();
	}

	public ChatPicMsg(Parcel in) {
		super(in);
		// A null picUri is written as a null marker and comes back as null.
		picUri = in.readParcelable(Uri.class.getClassLoader());
		thumbnail = in.readString();
		url = in.readString();
		webThumbnailUrl = in.readString();
		webUrl = in.readString();
		displayFlag = in.readInt();
		attachmentStatus = in.readInt();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public String getShowContent() {
		// The preview is a fixed string resource fetched through the application instance, not
		// anything taken from the image.
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_picture);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ChatPicMsg> CREATOR = new ChatPicMsgCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(picUri, flags);
		dest.writeString(thumbnail);
		dest.writeString(url);
		dest.writeString(webThumbnailUrl);
		dest.writeString(webUrl);
		dest.writeInt(displayFlag);
		dest.writeInt(attachmentStatus);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	@Override
	public Object toJson(boolean isUploadMsg) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("webUrl", webUrl);
			
			// With isUploadMsg true, only webUrl goes out, so webUrl "w" yields {"webUrl":"w"}.
			// Otherwise the local addresses, status and size follow it.
			if (!isUploadMsg) {
				jsonObject.put("url", url);
				jsonObject.put("thumbnail", thumbnail);
				jsonObject.put("webThumbnailUrl", webThumbnailUrl);
				jsonObject.put("attachmentStatus", attachmentStatus);
				jsonObject.put("width", width);
				jsonObject.put("height", height);
				// The Uri is stored as its string form and left out when null.
				if (picUri != null) {
					jsonObject.put("picUri", picUri.toString());
				}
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
			// Each string field is replaced only when its key is present and not JSON null.
			// Missing keys keep the current values, which are "" on a new object.
			if (content.has("url") && !content.isNull("url")) {
				this.url = content.getString("url");
			}
			if (content.has("webUrl") && !content.isNull("webUrl")) {
				this.webUrl = content.getString("webUrl");
			}
			if (content.has("thumbnail") && !content.isNull("thumbnail")) {
				this.thumbnail = content.getString("thumbnail");
			}
			if (content.has("webThumbnailUrl") && !content.isNull("webThumbnailUrl")) {
				this.webThumbnailUrl = content.getString("webThumbnailUrl");
			}
			// optInt gives 0 for a missing key, so parsing an upload-form body sets status, width
			// and height to 0.
			this.attachmentStatus = content.optInt("attachmentStatus");
			this.width = content.optInt("width");
			this.height = content.optInt("height");
			String picUriStr = content.optString("picUri");
			// An empty or missing picUri leaves any current Uri in place.
			if(!TextUtils.isEmpty(picUriStr)){
				this.picUri = Uri.parse(picUriStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
