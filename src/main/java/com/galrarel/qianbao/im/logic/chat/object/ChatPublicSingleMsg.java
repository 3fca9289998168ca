/*
 * Represents a message carrying a single article: title, image link, target link, digest and
 * category. The JSON uses img_url for imgUrl and ct for contentCategory, the same keys the
 * multi-item message uses for each item. After the base fields, the Parcel holds title, imgUrl,
 * url, digest and contentCategory in that order, matching writeToParcel.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class ChatPublicSingleMsg extends ChatMsg {
    public String title;
    public String imgUrl;
    public String url;
    public String digest;
    public String contentCategory;

    public ChatPublicSingleMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // Returns title unchanged, which is null until it is set.
        return title;
    }

    public ChatPublicSingleMsg(Parcel in) {
        super(in);
        title = in.readString();
        imgUrl = in.readString();
        url = in.readString();
        digest = in.readString();
        contentCategory = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatPublicSingleMsg> CREATOR = new ChatPublicSingleMsgCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(url);
        dest.writeString(digest);
        dest.writeString(contentCategory);
    }

    @Override
    public Object toJson(boolean isUploadMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key when it is put with a null value, so unset fields are left
            // out of the body rather than written as null.
            jsonObject.put("title", title);
            jsonObject.put("img_url", imgUrl);
            jsonObject.put("url", url);
            jsonObject.put("digest", digest);
            jsonObject.put("ct", contentCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject content = NBSJSONObjectInstrumentation.init(json);
            // A key that is absent or JSON null leaves the current value, so parsing into a new
            // object keeps those fields null.
            if (content.has("title") && !content.isNull("title")) {
                this.title = content.getString("title");
            }
            if (content.has("img_url") && !content.isNull("img_url")) {
                this.imgUrl = content.getString("img_url");
            }
            if (content.has("url") && !content.isNull("url")) {
                this.url = content.getString("url");
            }
            if (content.has("digest") && !content.isNull("digest")) {
                this.digest = content.getString("digest");
            }
            if (content.has("ct") && !content.isNull("ct")) {
                this.contentCategory = content.getString("ct");
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; the rest stay as they
            // were.
            e.printStackTrace();
        }
    }
}
