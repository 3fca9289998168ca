/*
 * Holds a shared-app card as a chat message and carries it through Parcels and JSON on top of
 * ChatMsg's own fields. The Parcel constructor reads the base part with super(in), then the
 * sixteen strings in exactly the order writeToParcel writes them, so a new field must go in the
 * same place in both. toJson and parseJson use the same key for each field, and getShowContent
 * builds the one-line text the message shows as.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用分享消息 (contentType 6, subType 703): an app card with its download link.
 */
public class ChatAppMsg extends ChatMsg {
    /**
     * Each field is a separate string under its own JSON key; look-alike pairs such as appIcon and
     * icon, or dlCount and downloadCount, are each carried on their own.
     */
    public String appId;
    public String appName;
    public String packageName;
    public String appIcon;
    public String appType;
    public String category;
    public String size;
    public String dlCount;
    public String shareDesc;
    public String shareUrl;
    public String title;
    public String icon;
    public String description;
    public String downloadCount;
    public String extraInfo;
    public String url;

    public ChatAppMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // A null or empty title falls back to appName: title "" with appName "Notes" gives
        // "[分享应用]Notes".
        return "[分享应用]" + (title == null || title.length() == 0 ? appName : title);
    }

    /** Reads in the order writeToParcel writes. */
    public ChatAppMsg(Parcel in) {
        // The base ChatMsg fields come first, matching super.writeToParcel; reading them in any
        // other order would shift every string after them.
        super(in);
        appId = in.readString();
        appName = in.readString();
        packageName = in.readString();
        appIcon = in.readString();
        appType = in.readString();
        category = in.readString();
        size = in.readString();
        dlCount = in.readString();
        shareDesc = in.readString();
        shareUrl = in.readString();
        title = in.readString();
        icon = in.readString();
        description = in.readString();
        downloadCount = in.readString();
        extraInfo = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(appIcon);
        dest.writeString(appType);
        dest.writeString(category);
        dest.writeString(size);
        dest.writeString(dlCount);
        dest.writeString(shareDesc);
        dest.writeString(shareUrl);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(description);
        dest.writeString(downloadCount);
        dest.writeString(extraInfo);
        dest.writeString(url);
    }

    @Override
    public Object toJson(boolean isSimple) {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so unset fields are
            // left out of the output.
            json.put("appId", appId);
            json.put("appName", appName);
            json.put("packageName", packageName);
            json.put("appIcon", appIcon);
            json.put("appType", appType);
            json.put("category", category);
            json.put("size", size);
            json.put("dlCount", dlCount);
            json.put("shareDesc", shareDesc);
            json.put("shareUrl", shareUrl);
            json.put("title", title);
            json.put("icon", icon);
            json.put("description", description);
            json.put("downloadCount", downloadCount);
            json.put("extraInfo", extraInfo);
            json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseJson(String content) {
        try {
            // Malformed content throws here and leaves every field as it was.
            JSONObject json = new JSONObject(content);
            // optString returns an empty string for a missing key, so a field that toJson left out
            // comes back as "" rather than null.
            appId = json.optString("appId");
            appName = json.optString("appName");
            packageName = json.optString("packageName");
            appIcon = json.optString("appIcon");
            appType = json.optString("appType");
            category = json.optString("category");
            size = json.optString("size");
            dlCount = json.optString("dlCount");
            shareDesc = json.optString("shareDesc");
            shareUrl = json.optString("shareUrl");
            title = json.optString("title");
            icon = json.optString("icon");
            description = json.optString("description");
            downloadCount = json.optString("downloadCount");
            extraInfo = json.optString("extraInfo");
            url = json.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android looks up this static CREATOR field by name when a ChatAppMsg is read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatAppMsg> CREATOR = new ChatAppMsgCreator();
}
