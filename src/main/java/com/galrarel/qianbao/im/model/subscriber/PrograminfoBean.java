/*
 * Describes one subscription column and makes it Parcelable so Android components can pass it to
 * each other. writeToParcel and the Parcel constructor handle the same four fields in the same
 * order, and CREATOR links that constructor into Android's unparceling.
 */
package com.galrarel.qianbao.im.model.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订阅号栏目model
 */
public class PrograminfoBean implements Parcelable{
    public String programId;
    public String name;
    public int subscribeStatus;
    public int price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (programId, name, subscribeStatus, price) must match the reads in
        // the constructor; swapping two writes would shift every later field.
        dest.writeString(this.programId);
        dest.writeString(this.name);
        dest.writeInt(this.subscribeStatus);
        dest.writeInt(this.price);
    }

    public PrograminfoBean() {
    }

    protected PrograminfoBean(Parcel in) {
        this.programId = in.readString();
        this.name = in.readString();
        this.subscribeStatus = in.readInt();
        this.price = in.readInt();
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * final and keep the name CREATOR.
     */
    public static final Creator<PrograminfoBean> CREATOR = new Creator<PrograminfoBean>() {
        @Override
        public final PrograminfoBean createFromParcel(final Parcel source) {
            return new PrograminfoBean(source);
        }

        @Override
        public final PrograminfoBean[] newArray(final int size) {
            return new PrograminfoBean[size];
        }
    };
}
