/*
 * Rebuilds a ChatVcardMsg from a Parcel through its Parcel constructor and allocates arrays;
 * ChatVcardMsg.CREATOR is an instance of it.
 */
package com.galrarel.qianbao.im.logic.chat.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatVcardMsgCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new ChatVcardMsg(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ChatVcardMsg[size];
	}
}
