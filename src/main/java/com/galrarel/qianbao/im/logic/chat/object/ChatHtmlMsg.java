/*
 * Represents an HTML-style chat message holding a title, body text and link. It is carried as a
 * JSON object with the keys title, content and url, and in a Parcel after the base ChatMsg fields
 * in that same order.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class ChatHtmlMsg extends ChatMsg {
    public String title;
    public String content;
    public String url;

    public ChatHtmlMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // Falls back to content when title is null or empty. For example, title "" and content
        // "abc" shows "abc", while title "T" shows "T".
        return TextUtils.isEmpty(title) ? content : title;
    }

    public ChatHtmlMsg(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatHtmlMsg> CREATOR = new ChatHtmlMsgCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }


    @Override
    public Object toJson(boolean isUploadMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("url", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseJson(String json) {
        try {
            // Absent keys become "". Any parse failure is caught and logged before a field is
            // assigned, so title, content and url keep their previous values.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            this.title = jsonObject.optString("title");
            this.content = jsonObject.optString("content");
            this.url = jsonObject.optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
