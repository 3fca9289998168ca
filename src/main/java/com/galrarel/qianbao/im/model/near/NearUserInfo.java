/*
 * Holds a nearby user's profile: nickname, avatars, gender, age, address, distance, friendship
 * flag and counters, mostly as strings. getDistance is the only method with logic; it turns the
 * stored distance text into a whole number and falls back to 0. A nested instance of the same type
 * sits under data. The accessors here read only this object's own fields, never those of data.
 */
package com.galrarel.qianbao.im.model.near;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class NearUserInfo extends QBDataModel {
    private String createTime;

    private String glamorousValue; // 魅力值
    private String id;
    private String msgNum;
    private String qbUserId;
    private String tyrantValue;
    private String updateTime;

    /**
     * No other getter here looks at this, so code reading a wrapped record must go through getData
     * first.
     */
    private NearUserInfo data;

    private String nickName; // 昵称

    private String userImageUrl; // 头像
    private String avatarPic300; // 头像

    private int gender;

    private String address; // 位置

    private String distance; // 距离

    private String age; // 年龄

    private int isFriend; // 是否是好友关系

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGlamorousValue() {
        return glamorousValue;
    }

    public void setGlamorousValue(String glamorousValue) {
        this.glamorousValue = glamorousValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getQbUserId() {
        return qbUserId;
    }

    public void setQbUserId(String qbUserId) {
        this.qbUserId = qbUserId;
    }

    public String getTyrantValue() {
        return tyrantValue;
    }

    public void setTyrantValue(String tyrantValue) {
        this.tyrantValue = tyrantValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public NearUserInfo getData() {
        return data;
    }

    public void setData(NearUserInfo data) {
        this.data = data;
    }

    /**
     * The accessor pair is spelled Nickname, while the field is nickName; they differ in case.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getAvatarPic300() {
        return avatarPic300;
    }

    public void setAvatarPic300(String avatarPic300) {
        this.avatarPic300 = avatarPic300;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Parses the stored text as a double and drops the fraction: "1234.9" gives 1234 and "0.5"
     * gives 0. Null, empty or non-numeric text also gives 0, so a result of 0 does not tell an
     * unknown distance from a very near one.
     */
    public long getDistance() {
        long distanceLong = 0;
        // A NumberFormatException from text like "abc" is caught and ignored, leaving the default
        // of 0.
        try {
            if (!TextUtils.isEmpty(distance)) {
                // The cast truncates toward zero. "NaN" gives 0, and values beyond the long range
                // clamp to Long.MAX_VALUE or Long.MIN_VALUE.
                distanceLong = (long) Double.parseDouble(distance);
            }
        } catch (NumberFormatException e) {
        }
        return distanceLong;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
