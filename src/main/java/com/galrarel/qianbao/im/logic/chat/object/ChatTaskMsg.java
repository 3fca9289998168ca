/*
 * Adds a task card's fields, all kept as strings, to the ChatMsg base message and moves them two
 * ways. toJson and parseJson convert them to and from a flat JSON object keyed by the field names.
 * The Parcel constructor and writeToParcel move them through a Parcel after the base fields.
 * getShowContent builds the one-line preview text from the title or the name.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务分享消息 (contentType 6, subType 702): the task card shown in a chat.
 */
public class ChatTaskMsg extends ChatMsg {
    public String taskId;
    public String title;
    public String name;
    public String iconUrl;
    public String icon;
    public String price;
    public String income;
    public String deposit;
    public String baoquan;
    public String count;
    public String remaining;
    public String ownerId;
    public String ownerName;
    public String isAuth;

    public ChatTaskMsg() {
        super();
    }

    @Override
    public String getShowContent() {
        // An empty or null title falls back to name. For example, title "" and name "Alpha" gives
        // "[任务]Alpha". If name is also null, string concatenation yields "[任务]null".
        return "[任务]" + (title == null || title.length() == 0 ? name : title);
    }

    /** Reads in the order writeToParcel writes. */
    public ChatTaskMsg(Parcel in) {
        // The base class reads its fields first, matching the super.writeToParcel call that
        // writeToParcel makes before writing its own fields.
        super(in);
        taskId = in.readString();
        title = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        icon = in.readString();
        price = in.readString();
        income = in.readString();
        deposit = in.readString();
        baoquan = in.readString();
        count = in.readString();
        remaining = in.readString();
        ownerId = in.readString();
        ownerName = in.readString();
        isAuth = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first, and the order below must match the Parcel constructor
        // read for read.
        super.writeToParcel(dest, flags);
        dest.writeString(taskId);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(icon);
        dest.writeString(price);
        dest.writeString(income);
        dest.writeString(deposit);
        dest.writeString(baoquan);
        dest.writeString(count);
        dest.writeString(remaining);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(isAuth);
    }

    @Override
    public Object toJson(boolean isSimple) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value stores no key, so a null field is left out of the
            // object.
            json.put("taskId", taskId);
            json.put("title", title);
            json.put("name", name);
            json.put("iconUrl", iconUrl);
            json.put("icon", icon);
            json.put("price", price);
            json.put("income", income);
            json.put("deposit", deposit);
            json.put("baoquan", baoquan);
            json.put("count", count);
            json.put("remaining", remaining);
            json.put("ownerId", ownerId);
            json.put("ownerName", ownerName);
            json.put("isAuth", isAuth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the trace is printed and the object is returned holding only the keys put
        // so far.
        return json;
    }

    @Override
    public void parseJson(String content) {
        try {
            // If content is not valid JSON, the constructor throws before any field is assigned,
            // so every field keeps its earlier value.
            JSONObject json = new JSONObject(content);
            // optString returns an empty string for a missing key. A null field that toJson left
            // out therefore comes back as "" rather than null.
            taskId = json.optString("taskId");
            title = json.optString("title");
            name = json.optString("name");
            iconUrl = json.optString("iconUrl");
            icon = json.optString("icon");
            price = json.optString("price");
            income = json.optString("income");
            deposit = json.optString("deposit");
            baoquan = json.optString("baoquan");
            count = json.optString("count");
            remaining = json.optString("remaining");
            ownerId = json.optString("ownerId");
            ownerName = json.optString("ownerName");
            isAuth = json.optString("isAuth");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ChatTaskMsg> CREATOR = new ChatTaskMsgCreator();
}
