/*
 * Describes one app store entry, with Gson key names for the server JSON, and also acts as a
 * response wrapper through data, apps and count. It can be filled by Gson, by parseJson from a
 * JSON string that uses its own key names, or from a Parcel. The parcel carries only id, appId,
 * packageName, appName, appIcon, version, appType, downloadUrl and detailPageUrl, in that order.
 */
package com.galrarel.qianbao.im.model.appstore;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppItem extends QBDataModel implements Parcelable{
    /**
     * Values meant for appType; only declared here, nothing in this class compares against them.
     */
    public static final int APP_TYPE_GAME = 0;
    public static final int APP_TYPE_SOFT = 1;

    public String downloadId;
    public String listUrl;

    private int count;
    public long id = 0;
    /**
     * These SerializedName keys apply only to Gson; parseJson reads different keys such as app_id.
     */
    @SerializedName("appid")
    public String appId;
    @SerializedName("packagename")
    public String packageName;
    @SerializedName("appname")
    public String appName;
    @SerializedName("icon")
    public String appIcon;
    @SerializedName("appversion")
    public String version;
    @SerializedName("apptype")
    public int appType;
    @SerializedName("dlurl")
    public String downloadUrl;
    @SerializedName("detailUrl")
    public String detailPageUrl;
    public String appsize;
    public String apptitle;
    public String categoryname;
    private AppItem data;
	/**
	 * Starts as an empty list, so getApps returns non-null unless setApps(null) is called.
	 */
	private ArrayList<AppItem> apps = new ArrayList<AppItem>();


	public AppItem() {
    }

    /**
     * After a round trip, fields outside the parcel hold defaults: downloadId, listUrl, appsize,
     * apptitle, categoryname and data are null, count is 0, and apps is a fresh empty list from
     * its initializer.
     */
    public AppItem(Parcel parcel) {
        id = parcel.readLong();
        appId = parcel.readString();
        packageName = parcel.readString();
        appName = parcel.readString();
        appIcon = parcel.readString();
        version = parcel.readString();
        appType = parcel.readInt();
        downloadUrl = parcel.readString();
        detailPageUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(appId);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(appIcon);
        dest.writeString(version);
        dest.writeInt(appType);
        dest.writeString(downloadUrl);
        dest.writeString(detailPageUrl);
    }

    /**
     * Returns null whatever isCompress is.
     */
    public Object toJson(boolean isCompress) {
        return null;
    }

    /**
     * Missing keys yield empty strings, and appType 0, through optString and optInt. Those calls
     * do not throw, so a JSONException can only come from building the object, which leaves every
     * field unchanged and is only logged. id and detailPageUrl are never touched here.
     */
    public void parseJson(String response) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            appId = object.optString("app_id");
            appName = object.optString("app_name");
            packageName = object.optString("package_name");
            appIcon = object.optString("app_icon");
            version = object.optString("version");
            appType = object.optInt("app_type");
            downloadUrl = object.optString("download_url");
        } catch (JSONException e) {
            Log.i("QBaoAppStoreActivity", "e: " + e.getMessage());
        }
    }

    public AppItem getData() {
        return this.data;
    }

    public void setData(AppItem data) {
        this.data = data;
    }

	public ArrayList<AppItem> getApps() {
		return this.apps;
	}

	public void setApps(ArrayList<AppItem> apps) {
		this.apps = apps;
	}

	public int getCount() {
		return this.count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
}
