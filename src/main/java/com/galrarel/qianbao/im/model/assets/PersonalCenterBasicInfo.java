/*
 * Read-only holder for a personal-center profile: account type, shop name, O2O permission, real
 * and nick names, avatar, activity amount and days since the password was set. Every field has a
 * getter, but only setPwdDays has a setter.
 */
package com.galrarel.qianbao.im.model.assets;

public class PersonalCenterBasicInfo {
    private int accountType;//	账号类型
    private String shopName;
    /**
     * Boxed Boolean, so it can be null when absent, unlike accountType, which defaults to 0.
     */
    private Boolean o2oAuthority;//	O2O权限
    private String realName;
    private String nickName;
    private String avatarPic;
    private String activityAmount;
    private String setPwdDays;

    public int getAccountType() {
        return accountType;
    }

    public String getShopName() {
        return shopName;
    }

    public Boolean getO2oAuthority() {
        return o2oAuthority;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public String getSetPwdDays() {
        return setPwdDays;
    }

    public void setSetPwdDays(String setPwdDays) {
        this.setPwdDays = setPwdDays;
    }
}
