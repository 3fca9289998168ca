/*
 * Parcel creator for FriendsCircle that hands all reading to FriendsCircle's Parcel constructor
 * and sizes typed arrays for it.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendsCircleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FriendsCircle(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendsCircle[size];
    }

}
