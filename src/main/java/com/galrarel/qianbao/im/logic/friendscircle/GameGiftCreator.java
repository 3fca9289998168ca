/*
 * Parcelable.Creator for FriendsCircleShareGameGift: createFromParcel delegates to its Parcel
 * constructor, and newArray returns an array of the given size with null slots.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏礼包分享
 */
final class GameGiftCreator implements Parcelable.Creator<FriendsCircleShareGameGift> {
    @Override
    public final FriendsCircleShareGameGift createFromParcel(Parcel in) {
        return new FriendsCircleShareGameGift(in);
    }

    @Override
    public final FriendsCircleShareGameGift[] newArray(int size) {
        return new FriendsCircleShareGameGift[size];
    }
}
