/*
 * Rebuilds FriendsCircleShareApp objects from a parcel through its Parcel constructor, and
 * allocates typed arrays of it when unparcelling.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendsCircleShareAppCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new FriendsCircleShareApp(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendsCircleShareApp[size];
    }
}
