/*
 * Adds the title, description, icon and link of a shared game gift to a friends-circle post,
 * carries them in the parcel after the FriendsCircle fields, and maps them to and from JSON under
 * the same key names.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class FriendsCircleShareGameGift extends FriendsCircle {
    public static final Parcelable.Creator<FriendsCircleShareGameGift> CREATOR = new GameGiftCreator();
    public String title;
    public String description;
    public String icon;
    public String url;
    
    public FriendsCircleShareGameGift(){ 
    }
    
    /**
     * <p>Description: [重写父类的创建序列化器]</p> 
     * @param o
     */
    public FriendsCircleShareGameGift(final Parcel o) {
        super(o);

        // The order is title, icon, url, description, which matches writeToParcel but not the
        // field declarations.
        this.title = o.readString();
        this.icon = o.readString();
        this.url = o.readString();
        this.description = o.readString();
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.description);
    }


    @Override
    public final void fromJson(String string) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(string);

            // Missing keys give empty strings; unparsable text is printed and leaves every field
            // unchanged.
            this.title = jsonObject.optString("title");
            this.icon = jsonObject.optString("icon");
            this.url = jsonObject.optString("url");
            this.description = jsonObject.optString("description");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field is dropped from the object by org.json.
            jsonObject.put("title", this.title);
            jsonObject.put("icon", this.icon);
            jsonObject.put("url", this.url);
            jsonObject.put("description", this.description);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
