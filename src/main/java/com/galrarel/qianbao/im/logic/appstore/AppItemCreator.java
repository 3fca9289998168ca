/*
 * Parcelable creator that rebuilds AppItem objects from a Parcel and supplies AppItem arrays of
 * the requested size.
 */
package com.galrarel.qianbao.im.logic.appstore;

import com.galrarel.qianbao.im.model.appstore.AppItem;
import android.os.Parcel;
import android.os.Parcelable;

final class AppItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppItem[size];
    }
}
