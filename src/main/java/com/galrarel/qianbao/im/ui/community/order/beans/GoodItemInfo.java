/*
 * Goods entry of an order that can be passed between Android components as a Parcelable;
 * writeToParcel and the Parcel constructor must write and read the same eight fields in the same
 * order.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodItemInfo implements Parcelable{

    public String goodsId;
    public String goodsName;
    public String goodsImgUrl;
    public String unitPrice;
    public String orderNo;
    public boolean isSun;
    public String shopUserId;//写帖子要用到的店铺ID
    public boolean isValid;//用于标识物品是否有效

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout, and the Parcel constructor reads the
        // fields back in exactly this sequence, so adding or moving a field means changing both
        // places.
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImgUrl);
        dest.writeString(this.unitPrice);
        dest.writeString(this.orderNo);
        // Booleans are written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(isSun ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopUserId);
        dest.writeByte(isValid?(byte) 1 : (byte) 0);
    }

    public GoodItemInfo() {
    }

    protected GoodItemInfo(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsImgUrl = in.readString();
        this.unitPrice = in.readString();
        this.orderNo = in.readString();
        this.isSun = in.readByte() != 0;
        this.shopUserId = in.readString();
        this.isValid = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<GoodItemInfo> CREATOR = new Creator<GoodItemInfo>() {
        @Override
        public final GoodItemInfo createFromParcel(Parcel source) {
            return new GoodItemInfo(source);
        }

        @Override
        public final GoodItemInfo[] newArray(int size) {
            return new GoodItemInfo[size];
        }
    };
}
