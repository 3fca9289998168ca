/*
 * Rebuilds a ChatTaskMsg from a Parcel through its Parcel constructor and allocates ChatTaskMsg
 * arrays of a given size.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatTaskMsgCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new ChatTaskMsg(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ChatTaskMsg[size];
	}
}
