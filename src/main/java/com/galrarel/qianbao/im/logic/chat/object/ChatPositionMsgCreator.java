/*
 * Rebuilds a ChatPositionMsg from a Parcel through its Parcel constructor and allocates
 * ChatPositionMsg arrays of a given size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatPositionMsgCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new ChatPositionMsg(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ChatPositionMsg[size];
	}
}
