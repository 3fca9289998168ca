/*
 * Rebuilds SharePicEntry objects from a Parcel through its Parcel constructor and makes empty
 * typed arrays for the Parcelable framework.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

final class SharePicEntryCreator implements Parcelable.Creator<SharePicEntry> {
    @Override
    public final SharePicEntry createFromParcel(Parcel in) {
        return new SharePicEntry(in);
    }

    @Override
    public final SharePicEntry[] newArray(int size) {
        return new SharePicEntry[size];
    }
}
