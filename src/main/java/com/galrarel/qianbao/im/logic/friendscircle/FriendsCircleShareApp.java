/*
 * Adds the fields of a shared app to a friends-circle post and converts them to and from a JSON
 * object with snake_case keys. These fields go into the parcel after everything FriendsCircle
 * writes, and the Parcel constructor reads them back in the same order after super(o).
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class FriendsCircleShareApp extends FriendsCircle {

    public static final Parcelable.Creator<FriendsCircleShareApp> CREATOR = new FriendsCircleShareAppCreator();
    public String appId;
    public String appName;
    public String packageName;
    public String appIcon;
    public String url;
    public String description;
    public int appType;// 应用类型

    public FriendsCircleShareApp() {
    }

    public FriendsCircleShareApp(final Parcel o) {
        super(o);
        this.appId = o.readString();
        this.appName = o.readString();
        this.packageName = o.readString();
        this.appIcon = o.readString();
        this.url = o.readString();
        this.description = o.readString();
        this.appType = o.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.appIcon);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeInt(this.appType);
    }

    @Override
    public final void fromJson(String string) {
        try {
            // Missing keys give empty strings, and app_type gives 0; unparsable text is printed
            // and leaves every field unchanged.
            JSONObject json = NBSJSONObjectInstrumentation.init(string);
            this.appId = json.optString("app_id");
            this.appName = json.optString("app_name");
            this.packageName = json.optString("package_name");
            this.appIcon = json.optString("app_icon");
            this.url = json.optString("url");
            this.description = json.optString("description");
            this.appType = json.optInt("app_type");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset fields are left out of the result
            // instead of being written as null.
            jsonObject.put("app_id", appId);
            jsonObject.put("app_name", appName);
            jsonObject.put("package_name", packageName);
            jsonObject.put("app_icon", appIcon);
            jsonObject.put("url", url);
            jsonObject.put("description", description);
            jsonObject.put("app_type", appType);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
