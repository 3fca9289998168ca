/*
 * Holds the five text fields of one article and moves them across an Android Parcel: writeToParcel
 * writes them in a fixed order and the Parcel constructor reads them back in that same order.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of a public-account multi-article message (ChatPublicMultipleMsg).
 */
public class ChatPublicMultipleMsgItem implements Parcelable {
    public String title;
    public String imgUrl;
    public String url;
    public String digest;
    public String contentCategory;

    public ChatPublicMultipleMsgItem() {
    }

    /** Reads in the order writeToParcel writes. */
    public ChatPublicMultipleMsgItem(Parcel in) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the Parcel
        // constructor, or every later field is read into the wrong member.
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(url);
        dest.writeString(digest);
        dest.writeString(contentCategory);
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds an instance from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatPublicMultipleMsgItem> CREATOR = new ChatPublicMultipleMsgItemCreator();
}
