/*
 * Describes one subscription service, with three int fields and four string fields, and makes it
 * Parcelable. The Parcel constructor mirrors writeToParcel, and CREATOR hands that constructor to
 * Android when it rebuilds instances.
 */
package com.galrarel.qianbao.im.model.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订阅号服务model
 */
public class ServiceinfoBean implements Parcelable {
    public int subscribeStatus;
    public int price;
    public int itemType;//0、1订阅2订阅号
    public String serviceid;
    public String name;
    public String taskinfo;
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: three ints, then
        // serviceid, name, taskinfo and description.
        dest.writeInt(this.subscribeStatus);
        dest.writeInt(this.price);
        dest.writeInt(this.itemType);
        // Any of these strings may be null; writeString and readString carry null through, so
        // unset fields are still null after the round trip.
        dest.writeString(this.serviceid);
        dest.writeString(this.name);
        dest.writeString(this.taskinfo);
        dest.writeString(this.description);
    }

    /**
     * Sits beside the Parcel constructor so the bean can also be built empty and filled in field
     * by field.
     */
    public ServiceinfoBean() {
    }

    /**
     * Reads in the order writeToParcel wrote them.
     */
    protected ServiceinfoBean(Parcel in) {
        this.subscribeStatus = in.readInt();
        this.price = in.readInt();
        this.itemType = in.readInt();
        this.serviceid = in.readString();
        this.name = in.readString();
        this.taskinfo = in.readString();
        this.description = in.readString();
    }

    /**
     * Android finds this field by name while unparceling; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<ServiceinfoBean> CREATOR = new Creator<ServiceinfoBean>() {
        @Override
        public final ServiceinfoBean createFromParcel(final Parcel source) {
            return new ServiceinfoBean(source);
        }

        @Override
        public final ServiceinfoBean[] newArray(final int size) {
            return new ServiceinfoBean[size];
        }
    };
}
