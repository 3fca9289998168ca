/*
 * Parcelable creator that rebuilds each Photo through Photo's Parcel constructor and allocates
 * Photo arrays of the requested size.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new Photo(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new Photo[size];
	}
	
}
