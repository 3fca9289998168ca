/*
 * Rebuilds a ChatFriendMsg from a Parcel through its Parcel constructor and allocates
 * ChatFriendMsg arrays of the requested size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatFriendMsgCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ChatFriendMsg(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChatFriendMsg[size];
    }
}
