/*
 * Adds the title, description, link, image and source of a shared link to a friends-circle post,
 * carries them in the parcel after the FriendsCircle fields, and maps them to and from JSON with
 * snake_case keys.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class FriendsCircleShareLink extends FriendsCircle {

    public static final Parcelable.Creator<FriendsCircleShareLink> CREATOR = new ShareLinkCreator();

    public String title;
    public String description;
    public String url;
    public String imgUrl;
    public String source;
    
    public FriendsCircleShareLink(){ 
    }
    
    /**
     * <p>Description: [重写父类的创建序列化器]</p> 
     * @param o
     */
    public FriendsCircleShareLink(final Parcel o) {
        super(o);

        // The order is title, imgUrl, url, source, description, which matches writeToParcel but
        // not the field declarations.
        this.title = o.readString();
        this.imgUrl = o.readString();
        this.url = o.readString();
        this.source = o.readString();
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
        dest.writeString(this.imgUrl);
        dest.writeString(this.url);
        dest.writeString(this.source);
        dest.writeString(this.description);
    }

    @Override
    public final void fromJson(final String string) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(string);

            this.title = jsonObject.optString("title");
            // The img_url key maps to imgUrl. Missing keys give empty strings, and unparsable text
            // leaves every field unchanged.
            this.imgUrl = jsonObject.optString("img_url");
            this.url = jsonObject.optString("url");
            this.source = jsonObject.optString("source");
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
            jsonObject.put("img_url", this.imgUrl);
            jsonObject.put("url", this.url);
            jsonObject.put("source", this.source);
            jsonObject.put("description", this.description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
