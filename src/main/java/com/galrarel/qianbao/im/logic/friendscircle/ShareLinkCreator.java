/*
 * Parcelable.Creator for FriendsCircleShareLink: it rebuilds a link through its Parcel
 * constructor, and newArray returns a typed array with null slots.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享链接实体Parcel
 */
final class ShareLinkCreator implements Parcelable.Creator<FriendsCircleShareLink> {
    @Override
    public final FriendsCircleShareLink createFromParcel(Parcel in) {
        return new FriendsCircleShareLink(in);
    }

    @Override
    public final FriendsCircleShareLink[] newArray(int size) {
        return new FriendsCircleShareLink[size];
    }
}
