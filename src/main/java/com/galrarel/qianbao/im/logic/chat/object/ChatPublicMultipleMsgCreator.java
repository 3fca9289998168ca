/*
 * Rebuilds a ChatPublicMultipleMsg from a Parcel through its Parcel constructor and allocates
 * arrays of that type at the requested size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatPublicMultipleMsgCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ChatPublicMultipleMsg(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChatPublicMultipleMsg[size];
    }
}
