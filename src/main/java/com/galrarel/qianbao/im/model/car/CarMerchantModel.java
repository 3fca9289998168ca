/*
 * Carries one merchant's id, name, image, address, working hours, phone, distance, and order and
 * comment counts. It implements Parcelable so instances can travel between Android components.
 * writeToParcel and the Parcel constructor must visit the fields in the same order, because a
 * Parcel stores values by position and not by name. Everything else is a plain getter or setter.
 */
package com.galrarel.qianbao.im.model.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarMerchantModel implements Parcelable{
    private int entId;//商户id
    private String entName;//商户名
    private String entImg;//商户头像地址
    private String entAddress;//商户地址
    private String entWorkTime;//工作时间
    private String entPhone;//商户电话
    /**
     * The distance is kept as text, so any unit or formatting comes from whoever sets it.
     */
    private String entDistance;//商户离你有多远
    private int orderNum;
    private int commentNum;

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.entId);
        dest.writeString(this.entName);
        dest.writeString(this.entImg);
        dest.writeString(this.entAddress);
        dest.writeString(this.entWorkTime);
        dest.writeString(this.entPhone);
        dest.writeString(this.entDistance);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.commentNum);
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-argument constructor,
     * which direct creation and setter-based filling rely on.
     */
    public CarMerchantModel() {
    }

    /**
     * Reads exactly the sequence writeToParcel wrote; a string written as null reads back as null.
     */
    protected CarMerchantModel(Parcel in) {
        this.entId = in.readInt();
        this.entName = in.readString();
        this.entImg = in.readString();
        this.entAddress = in.readString();
        this.entWorkTime = in.readString();
        this.entPhone = in.readString();
        this.entDistance = in.readString();
        this.orderNum = in.readInt();
        this.commentNum = in.readInt();
    }

    /**
     * The Android framework looks this static field up by name to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CarMerchantModel> CREATOR = new Parcelable.Creator<CarMerchantModel>() {
        @Override
        public CarMerchantModel createFromParcel(Parcel source) {
            return new CarMerchantModel(source);
        }

        @Override
        public CarMerchantModel[] newArray(int size) {
            return new CarMerchantModel[size];
        }
    };

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntImg() {
        return entImg;
    }

    public void setEntImg(String entImg) {
        this.entImg = entImg;
    }

    public String getEntAddress() {
        return entAddress;
    }

    public void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public String getEntWorkTime() {
        return entWorkTime;
    }

    public void setEntWorkTime(String entWorkTime) {
        this.entWorkTime = entWorkTime;
    }

    public String getEntPhone() {
        return entPhone;
    }

    public void setEntPhone(String entPhone) {
        this.entPhone = entPhone;
    }

    public String getEntDistance() {
        return entDistance;
    }

    public void setEntDistance(String entDistance) {
        this.entDistance = entDistance;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
