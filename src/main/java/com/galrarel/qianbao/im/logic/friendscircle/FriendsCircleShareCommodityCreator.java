/*
 * Rebuilds FriendsCircleShareCommodity objects from a parcel through the class's Parcel
 * constructor, and allocates typed arrays of it when unparcelling.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendsCircleShareCommodityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new FriendsCircleShareCommodity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendsCircleShareCommodity[size];
    }
}
