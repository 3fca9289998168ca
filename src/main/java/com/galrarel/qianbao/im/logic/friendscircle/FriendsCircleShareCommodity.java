/*
 * Adds the fields of a shared commodity to a friends-circle post, carries them in the parcel after
 * the FriendsCircle fields, and maps them to and from JSON. fromJson copies string keys only when
 * they are present, and toJson writes the same key names back.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class FriendsCircleShareCommodity extends FriendsCircle {

    public static final Parcelable.Creator<FriendsCircleShareCommodity> CREATOR = new FriendsCircleShareCommodityCreator();
    /**
     * This String hides the inherited int id: code typed as FriendsCircle sees the int row id, and
     * code typed as this class sees this field.
     */
    public String id;
    public String title;
    public String url;
    public String price;
    /**
     * Holds the JSON userId key and is separate from the inherited userId field.
     */
    public String userId2;
    public int unit;
    public String mainImg;

    public FriendsCircleShareCommodity() {
    }

    public FriendsCircleShareCommodity(final Parcel o) {
        super(o);
        this.id = o.readString();
        this.title = o.readString();
        this.url = o.readString();
        this.price = o.readString();
        this.userId2 = o.readString();
        this.unit = o.readInt();
        this.mainImg = o.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.price);
        dest.writeString(this.userId2);
        dest.writeInt(this.unit);
        dest.writeString(this.mainImg);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field is dropped from the object by org.json instead of being written as
            // null.
            jsonObject.put("id", this.id);
            jsonObject.put("title", this.title);
            jsonObject.put("price", this.price);
            jsonObject.put("url", this.url);
            jsonObject.put("userId", this.userId2);
            jsonObject.put("unit", this.unit);
            jsonObject.put("mainImg", this.mainImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void fromJson(final String string) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(string);
            // Each string key is copied only when it is present and not JSON null, so missing keys
            // keep the current value. getString turns a number into text: price 9.9 becomes "9.9".
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                this.id = jsonObject.getString("id");
            }

            if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                this.title = jsonObject.getString("title");
            }

            if (jsonObject.has("price") && !jsonObject.isNull("price")) {
                this.price = jsonObject.getString("price");
            }

            if (jsonObject.has("mainImg") && !jsonObject.isNull("mainImg")) {
                this.mainImg = jsonObject.getString("mainImg");
            }

            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                this.url = jsonObject.getString("url");
            }
            if(jsonObject.has("userId") && !jsonObject.isNull("userId")){
                this.userId2 =  jsonObject.optString("userId");
            }
            // unit has no presence check, so a missing or non-numeric value sets it to 0.
            this.unit = jsonObject.optInt("unit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
