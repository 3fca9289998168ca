/*
 * Describes one red packet offer: id, amount, gift count, name, picture, pay type and type code,
 * plus a local selection flag. The amount is kept as text and formatted on demand through Utils,
 * either as the raw text or after conversion to BigDecimal. Like GiftItem, it crosses Parcels, so
 * the write and read methods must keep the same field order.
 */
package com.galrarel.qianbao.im.model.near;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

/**
 * 红包列表的数据Model
 */
public class PacketItem extends QBDataModel implements Parcelable {
    String id;
    String amount;
    String packageGiftNum;
    String packageName;
    String packagePicUrl;
    int payType;
    String typeCode;
    private boolean isSelected = false;
    /**
     * These use the same numbers as Gift's 宝币 and 宝券 exchange codes: 2 and 1.
     */
    public static final int PAY_TYPE_BAOBI=2;
    public static final int PAY_TYPE_BAOQUAN=1;

    public String getAmount() {
        return amount;
    }
    public String getFormatAmount(){
        return Utils.format(amount);
    }
    public String getFormatRMBAmount(){
    	// new BigDecimal(String) throws NumberFormatException for non-numeric text such as "" and
    	// NullPointerException when amount is null. This call therefore needs a numeric amount
    	// such as "100" or "12.5".
    	return Utils.formatQB2RMB(new BigDecimal(amount));
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPackageGiftNum() {
        return packageGiftNum;
    }

    public void setPackageGiftNum(String packageGiftNum) {
        this.packageGiftNum = packageGiftNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePicUrl() {
        return packagePicUrl;
    }

    public void setPackagePicUrl(String packagePicUrl) {
        this.packagePicUrl = packagePicUrl;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public static final Parcelable.Creator<PacketItem> CREATOR = new Parcelable.Creator<PacketItem>() {

        @Override
        public PacketItem[] newArray(int size) {
            return new PacketItem[size];
        }

        @Override
        public PacketItem createFromParcel(Parcel source) {
            // Fields are read in the order writeToParcel wrote them: id, amount, packageGiftNum,
            // packageName, packagePicUrl, payType, typeCode. isSelected is not among them, so a
            // rebuilt item starts unselected.
            PacketItem item = new PacketItem();
            item.id = source.readString();
            item.amount = source.readString();
            item.packageGiftNum = source.readString();
            item.packageName = source.readString();
            item.packagePicUrl = source.readString();
            // payType is the only int in the parcel, so this readInt must stay paired with the
            // writeInt in writeToParcel.
            item.payType = source.readInt();
            item.typeCode = source.readString();
            return item;

        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(amount);
        dest.writeString(packageGiftNum);
        dest.writeString(packageName);
        dest.writeString(packagePicUrl);
        dest.writeInt(payType);
        dest.writeString(typeCode);

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
