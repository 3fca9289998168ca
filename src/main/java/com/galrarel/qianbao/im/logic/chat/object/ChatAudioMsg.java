/*
 * Voice chat message. It moves through a Parcel in a fixed field order, and through JSON, where
 * the isSimple flag keeps only the remote webUrl. AudioDownloadJob fills in the local url,
 * duration, progress and attachmentStatus as a download moves forward.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.audio.AudioDownloadJob;

import org.json.JSONObject;

/**
 * 
 * 语音类
**/
public class ChatAudioMsg extends ChatMsg {
	/**
	 * Neither the Parcel nor the JSON form carries this job reference.
	 */
	public AudioDownloadJob job;
	
	public String url = null; // 语音文件url
	public String duration = ""; // 时长(单位:秒)
	public int progress = 0; //下载进度
	public String webUrl = "";
	/**
	 * AudioDownloadJob sets 3 while downloading, 1 when downloaded and 2 when the download fails;
	 * a new message starts at 0.
	 */
	public int attachmentStatus=0;	// 下载状态
	
	public ChatAudioMsg() {
	}
	
	public ChatAudioMsg(Parcel in) {
		super(in);
		// This must read fields in exactly the order writeToParcel writes them, after the fields
		// that ChatMsg reads.
		url = in.readString();
		duration = in.readString();
		progress = in.readInt();
		webUrl = in.readString();
		attachmentStatus = in.readInt();
	}
	
	@Override
	public String getShowContent() {
		return QianbaoApplication.getInstance().getResources().getString(R.string.msg_center_msg_audio);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	

	

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(url);
		dest.writeString(duration);
		dest.writeInt(progress);
		dest.writeString(webUrl);
		dest.writeInt(attachmentStatus);
	}

	@Override
	public Object toJson(boolean isSimple) {
		JSONObject json = new JSONObject();
		try {
			json.put("webUrl", webUrl);
			// Progress is never written to JSON, so it always parses back as its default.
			if(!isSimple){
			json.put("url", url);
			json.put("duration", duration);
			json.put("attachmentStatus", attachmentStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(String content) {
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			if (json.has("url")&& !json.isNull("url")) {
				url = json.getString("url");
			}
			if(json.has("duration")&& !json.isNull("duration"))
				duration = json.getString("duration");
			if(json.has("webUrl") && !json.isNull("webUrl"))
				webUrl = json.getString("webUrl");
			// optInt gives 0 when the key is absent, so simple JSON resets the status to 0, while
			// absent or null strings keep their current values.
			attachmentStatus = json.optInt("attachmentStatus");
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	public static final Parcelable.Creator<ChatAudioMsg> CREATOR = new ChatAudioMsgCreator();
}
