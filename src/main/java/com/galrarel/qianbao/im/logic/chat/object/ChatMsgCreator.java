/*
 * Rebuilds a base ChatMsg from a Parcel through its Parcel constructor and allocates ChatMsg
 * arrays of a given size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMsgCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new ChatMsg(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ChatMsg[size];
	}
}
