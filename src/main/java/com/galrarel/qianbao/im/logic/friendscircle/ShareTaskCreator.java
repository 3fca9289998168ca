/*
 * Parcelable.Creator for FriendsCircleShareTask: it rebuilds a task through its Parcel
 * constructor, and newArray returns a typed array with null slots.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享任务Parcel
 */
final class ShareTaskCreator implements Parcelable.Creator<FriendsCircleShareTask> {
    @Override
    public final FriendsCircleShareTask createFromParcel(Parcel in) {
        return new FriendsCircleShareTask(in);
    }

    @Override
    public final FriendsCircleShareTask[] newArray(int size) {
        return new FriendsCircleShareTask[size];
    }
}
