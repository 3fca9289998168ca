/*
 * Holds a user's home-page profile: id, avatar URLs, signature, gender, display name, friend flag,
 * counts and a certification level matching the three constants. The payload sits in the nested
 * data field of the same type. Parcelling writes ten fields, and CREATOR reads them back into a
 * fresh instance in the same order. cer, avatarPic300 and data are not included, so a rebuilt
 * object has cer 0, avatarPic300 null and data null.
 */
package com.galrarel.qianbao.im.model.friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class UserHomePageInfo extends QBDataModel implements Parcelable {

    /**
     * 未认证
     */
    public static final int NON_CERTIFY = 0;
    /**
     * 已认证
     */
    public static final int CERTIFIED = 1;
    /**
     * 金牌认证
     */
    public static final int GOLDEN_CERTIFIED = 2;

    String userId;
    String avatarPic;
    String signature;// 签名
    String sex;// 用户性别
    String showName;// 用户昵称
    String isFriend;// 是否是好友
    /**
     * The count fields default to the string "0" and totalCount to 0, so a profile without them
     * still shows zero. A parcel round trip replaces them with whatever was written, including
     * null.
     */
    String firendsNum = "0";// 好友人数
    String speadMoney = "0";// 推过的人赚的钱
    private int cer;// 认证类型
    private String avatarPic300;// 大头像地址
    String shopThumbTotal;// 评论和分享的数量总和

    public String getAvatarPic300() {
        return avatarPic300;
    }

    public void setAvatarPic300(String avatarPic300) {
        this.avatarPic300 = avatarPic300;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the raw cer code, to be compared with NON_CERTIFY, CERTIFIED and GOLDEN_CERTIFIED;
     * the class has no setter for it.
     */
    public int getCertificationType() {
		return cer;
	}

	public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    int totalCount = 0;// 代表相册一共有多少张图片

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getFirendsNum() {
        return firendsNum;
    }

    public void setFirendsNum(String firendsNum) {
        this.firendsNum = firendsNum;
    }

    public String getSpeadMoney() {
        return speadMoney;
    }

    public void setSpeadMoney(String speadMoney) {
        this.speadMoney = speadMoney;
    }

    public String getShopThumbTotal() {
        return shopThumbTotal;
    }

    public void setShopThumbTotal(String shopThumbTotal) {
        this.shopThumbTotal = shopThumbTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is userId, avatarPic, signature, sex, showName, isFriend, firendsNum,
     * speadMoney, totalCount, shopThumbTotal. createFromParcel must read the same sequence, since
     * a Parcel carries no field names and a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatarPic);
        dest.writeString(signature);
        dest.writeString(sex);
        dest.writeString(showName);
        dest.writeString(isFriend);
        dest.writeString(firendsNum);
        dest.writeString(speadMoney);
        // totalCount is the only int in the sequence, written with writeInt and read with readInt
        // at the ninth position.
        dest.writeInt(totalCount);
        dest.writeString(shopThumbTotal);
    }

    public static final Parcelable.Creator<UserHomePageInfo> CREATOR = new Parcelable.Creator<UserHomePageInfo>() {
        @Override
        public UserHomePageInfo createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so the count defaults are set first and then
            // overwritten by the parcel values.
            UserHomePageInfo info = new UserHomePageInfo();
            info.userId=source.readString();
            info.avatarPic=source.readString();
            info.signature=source.readString();
            info.sex=source.readString();
            info.showName=source.readString();
            info.isFriend=source.readString();
            info.firendsNum=source.readString();
            info.speadMoney=source.readString();
            info.totalCount=source.readInt();
            info.shopThumbTotal=source.readString();


            return info;
        }

        @Override
        public UserHomePageInfo[] newArray(int size) {
            return new UserHomePageInfo[size];
        }
    };

    private UserHomePageInfo data;

    public UserHomePageInfo getData() {
        return data;
    }

    public void setData(UserHomePageInfo data) {
        this.data = data;
    }

}
