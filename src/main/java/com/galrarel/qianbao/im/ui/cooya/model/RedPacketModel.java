/*
 * Carries a single integer id that can travel between Android components as a Parcelable. Unlike
 * most models here, it does not extend the shared data-model base.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketModel implements Parcelable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RedPacketModel() {
    }

    /**
     * Reads back the single int that writeToParcel writes; if fields are added, the two methods
     * must stay symmetric.
     */
    protected RedPacketModel(Parcel in) {
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild instances from a Parcel.
     */
    public static final Creator<RedPacketModel> CREATOR = new Creator<RedPacketModel>() {
        @Override
        public RedPacketModel createFromParcel(Parcel in) {
            return new RedPacketModel(in);
        }

        @Override
        public RedPacketModel[] newArray(int size) {
            return new RedPacketModel[size];
        }
    };

}
