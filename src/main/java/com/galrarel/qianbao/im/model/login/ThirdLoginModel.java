/*
 * Carries the result of a third-party authorization login, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (token, openid, nickname, headimgurl, platform, sign, unionid, then
 * bindingThird), or values land in the wrong fields. getSign does not return the stored sign; it
 * returns an MD5 of the sign with a fixed suffix appended. getUnionid turns null into an empty
 * string.
 */
package com.galrarel.qianbao.im.model.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.encryption.MD5Encrypt;

/**
 * 授权登录返回实体
 */

public class ThirdLoginModel implements Parcelable {

    /**
     * Provider codes 1, 2 and 3; no code in this class reads them.
     */
    public static final int THIRDTYPE_QQ = 1;
    public static final int THIRDTYPE_WEIBO = 2;
    public static final int THIRDTYPE_WECHAT = 3;

    // salt appended to the sign before hashing
    private final String SOCIAL_LOGIN_MASK = "SOCIAL_LOGIN_MASK_PLACEHOLDER";

    private String unionid;
    private String token;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String platform;
    private String sign;

    private int bindingThird;

    public ThirdLoginModel() {}


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field has to be
     * added at the same position in both places.
     */
    protected ThirdLoginModel(Parcel in) {
        token = in.readString();
        openid = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        platform = in.readString();
        sign = in.readString();
        unionid = in.readString();
        bindingThird = in.readInt();
    }

    /**
     * The Parcelable contract requires this object so that Android can rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<ThirdLoginModel> CREATOR = new Creator<ThirdLoginModel>() {
        @Override
        public ThirdLoginModel createFromParcel(Parcel in) {
            return new ThirdLoginModel(in);
        }

        @Override
        public ThirdLoginModel[] newArray(int size) {
            return new ThirdLoginModel[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSign() {
        // Hashes on every call. For example, after setSign("abc") this returns the MD5 of "abc"
        // followed by the mask. If sign is null, concatenation produces "null" plus the mask, so a
        // hash is still returned. No getter exposes the raw value.
        return MD5Encrypt.md5Encryption(sign + SOCIAL_LOGIN_MASK);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUnionid() {
        // Null and empty both come back as "", so callers never receive null from this getter.
        return TextUtils.isEmpty(unionid) ? "" : unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getBindingThird() {
        return bindingThird;
    }

    public void setBindingThird(int bindingThird) {
        this.bindingThird = bindingThird;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(platform);
        // The raw sign is parceled, not its hash, so getSign on the receiving side hashes it
        // exactly once.
        dest.writeString(sign);
        dest.writeString(unionid);
        dest.writeInt(bindingThird);
    }
}
