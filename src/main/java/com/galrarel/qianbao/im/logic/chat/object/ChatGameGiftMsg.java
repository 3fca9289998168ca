/*
 * Represents a chat message that shares a game gift pack, with four strings added to the common
 * ChatMsg fields. The strings travel two ways: after the base fields in a Parcel, and as a flat
 * JSON object whose keys match the field names. The Parcel constructor reads in the order
 * writeToParcel writes: base fields first, then title, icon, url and description.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatGameGiftMsg extends ChatMsg {
    public String title;
    public String icon;
    public String url;
    public String description;

    public ChatGameGiftMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // The label is joined to title by string concatenation, so a null title shows as the label
        // followed by "null".
        return "[分享游戏礼包]"+title;
    }

    public ChatGameGiftMsg(Parcel in) {
        super(in);
        title = in.readString();
        icon = in.readString();
        url = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatGameGiftMsg> CREATOR = new ChatGameGiftMsgCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(description);
    }


    @Override
    public Object toJson(boolean isUploadMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("icon", icon);
            jsonObject.put("url", url);
            jsonObject.put("description", description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseJson(String json) {
        try {
            // optString turns a missing key into "". Only a JSONException is caught. When parsing
            // fails, no field has been assigned yet, so all four keep their earlier values.
            JSONObject  jsonObject = NBSJSONObjectInstrumentation.init(json);
            this.title = jsonObject.optString("title");
            this.icon = jsonObject.optString("icon");
            this.url = jsonObject.optString("url");
            this.description = jsonObject.optString("description");
        } catch (JSONException e) {
        }
    }
}
