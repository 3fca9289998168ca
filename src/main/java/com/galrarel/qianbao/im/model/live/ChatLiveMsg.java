/*
 * Chat message subtype whose shown text is its content string, which it also writes to and reads
 * from JSON and appends after the parent's Parcel data. The other fields are plain holders set
 * through setters, and only content crosses a Parcel or JSON.
 */
package com.galrarel.qianbao.im.model.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;

import org.json.JSONObject;

public class ChatLiveMsg extends ChatMsg{
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_WAP = 2;
    /**
     * Plain holder for an int rtype and two strings, with getters and setters only.
     */
    public static class Ext{
    	
    	private int rtype;
    	
    	private String indexurl;
    	
    	private String liveinfo;
    	
		public int getRtype() {
			return rtype;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}

		public String getIndexurl() {
			return indexurl;
		}

		public void setIndexurl(String indexurl) {
			this.indexurl = indexurl;
		}

		public String getLiveinfo() {
			return liveinfo;
		}

		public void setLiveinfo(String liveinfo) {
			this.liveinfo = liveinfo;
		}
    	
    }

	public String content;
	private String title;
	private String ds;
	private String url;
	private String ext;
	private int ot;
	
	
	public ChatLiveMsg() {
		super();
	}

	@Override
	public String getShowContent() {
		return this.content;
	}

	public static final Parcelable.Creator<ChatLiveMsg> CREATOR = new Parcelable.Creator<ChatLiveMsg>() {
		public ChatLiveMsg createFromParcel(Parcel in) {
			return new ChatLiveMsg(in);
		}

		public ChatLiveMsg[] newArray(int size) {
			return new ChatLiveMsg[size];
		}
	};

	public ChatLiveMsg(Parcel parcel) {
		// Parent fields are read first, then content, mirroring the order in writeToParcel.
		super(parcel);
		content = parcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content);
	}

	@Override
	public Object toJson(boolean isUploadRequest) {
		// isUploadRequest does not change the output, and a null content leaves the object empty
		// because org.json drops null values.
		JSONObject json = new JSONObject();
		try {
			json.put("content", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String json) {
		try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
			// optString gives an empty string when the key is absent; if the text is not JSON at
			// all, the catch keeps the raw text as content.
			content = jsonObj.optString("content");
		} catch (Exception e) {
			content = json;
			e.printStackTrace();
		}
	}

	public int getOt() {
		return ot;
	}

	public void setOt(int ot) {
		this.ot = ot;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDs() {
		return ds;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
	
}
