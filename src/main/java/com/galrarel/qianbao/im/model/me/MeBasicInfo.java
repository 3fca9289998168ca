/*
 * Holds the profile data shown on the user's own page: avatar, names, activity amount,
 * password-setting info, member level and several boolean flags. Two derived getters choose which
 * name to display. getWebName builds on getShowName, so the fallback runs from realName to
 * nickName and then to userName.
 */
package com.galrarel.qianbao.im.model.me;

import android.text.TextUtils;

import com.galrarel.qianbao.im.model.assets.MemberInfo;

public class MeBasicInfo {
    /**
     * 我的头像
     */
    private String avatarPic;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 我的活动
     */
    private String activityAmount;
    /**
     * 设置支付密码
     */
    private String setPwdDays;
    /**
     * 会员等级
     */
    private MemberInfo memberInfo;

    /**  是否显示分享指 */
    private boolean isShow;

    private boolean signInState;//签到
    /**
     * 是否完成代理认证
     */
    private boolean isFinishAgent;
    /**
     * Has no getter or setter in this class. getWebName is its only reader here.
     */
    private String realName;

    /**
     * The output omits realName, so the value that getWebName prefers does not appear in logs.
     */
    @Override
    public String toString() {
        return "MeBasicInfo{" +
                "avatarPic='" + avatarPic + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", activityAmount='" + activityAmount + '\'' +
                ", setPwdDays='" + setPwdDays + '\'' +
                ", memberInfo=" + memberInfo +
                ", isShow=" + isShow +
                ", signInState=" + signInState +
                ", isFinishAgent=" + isFinishAgent +
                '}';
    }

    public boolean isFinishAgent() {
        return isFinishAgent;
    }

    /**
     * The parameter name drops the "is" prefix, while the field keeps it. Assigning without
     * "this." is correct here because the names differ.
     */
    public void setFinishAgent(boolean finishAgent) {
        isFinishAgent = finishAgent;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getSetPwdDays() {
        return setPwdDays;
    }

    public void setSetPwdDays(String setPwdDays) {
        this.setPwdDays = setPwdDays;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSignInState() {
        return signInState;
    }

    public void setSignInState(boolean signInState) {
        this.signInState = signInState;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty nickname falls back to userName.
     * That fallback is returned as is and may itself be null.
     */
    public String getShowName(){
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    /**
     * Example: realName null, nickName "", userName "u1" returns "u1". A non-empty realName always
     * wins.
     */
    public String getWebName(){
        return TextUtils.isEmpty(realName) ? getShowName() : realName;
    }

}
