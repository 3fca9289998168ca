/*
 * Rebuilds PaddingUnderlinePagerIndicator.SavedState from a parcel when state is restored, passing
 * the parcel and a zero byte to its constructor, and allocates arrays of SavedState.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存状态
 * 
 */
final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {}

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PaddingUnderlinePagerIndicator.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PaddingUnderlinePagerIndicator.SavedState[size];
    }
}
