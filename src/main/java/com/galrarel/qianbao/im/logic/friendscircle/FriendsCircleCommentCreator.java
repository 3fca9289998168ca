/*
 * Rebuilds a FriendsCircleComment from a Parcel, reading each field with the matching Parcel
 * reader; the class implements the raw Creator type, so both methods return Object types.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendsCircleCommentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        FriendsCircleComment circle = new FriendsCircleComment();

        // Parcel fields carry no names, so these reads must keep the order and types the writer
        // used; a moved or missing read shifts every later field.
        circle.feedUuid = parcel.readString();
        circle.userId = parcel.readString();
        circle.userName = parcel.readString();
        circle.targetId = parcel.readString();
        circle.content = parcel.readString();
        circle.pictureType = parcel.readInt();
        circle.createTime = parcel.readLong();
        circle.replyType = parcel.readInt();
        circle.friendship = parcel.readInt();
        circle.nickName = parcel.readString();
        circle.displayName = parcel.readString();
        circle.avatarPic = parcel.readString();
        circle.targetNickName = parcel.readString();
        circle.targetDisplayName = parcel.readString();
        circle.targetAvatarPic = parcel.readString();

        return circle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendsCircleComment[size];
    }

}
