/*
 * Response model for the account security status that wraps a SecurityDetail in data.
 * SecurityDetail is a non-static inner class, so each instance is tied to an enclosing
 * SecurityStatus. Its fields cover the password flags, contact details, a bank id, per-platform
 * names, a health score and per-platform unbind markers. Most of these fields are read-only, but
 * the account type, the three per-platform names and the three unbind markers also have setters.
 * isBindCard is the only value the class derives rather than returns as stored.
 */
package com.galrarel.qianbao.im.model.security;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class SecurityStatus extends QBDataModel {

    private SecurityDetail data;
    
    public SecurityDetail getData() {
        return data;
    }

    /**
     * Being an inner class, a SecurityDetail can only be built against a SecurityStatus instance,
     * as in status.new SecurityDetail().
     */
    public class SecurityDetail {
        private int accountType;
        private boolean password;
        private boolean tradePassword;
        private String mobile;
        /**
         * Has no getter of its own, and only isBindCard reads it.
         */
        private String bankId;
        private String email;
        /**
         * The three per-platform names each have a getter and setter, unlike thirdPlatformName,
         * which is read-only.
         */
        private String wxPlatFormName;
        private String qqPlatFormName;
        private String wbPlatFormName;
        private String thirdPlatformName;
        /**
         * Returned by getHealthScore as stored, with no range enforced.
         */
        private int healthScore;
        /**
         * The three canUnbind fields are ints whose meaning this class does not fix, and their
         * getters and setters pass the values through unchanged.
         */
        private int canUnbindWx;
        private int canUnbindQq;
        private int canUnbindWb;
        /**查看是否设置过密码
          */
        public boolean isPassword() {
            return password;
        }
        /**查看是否设置过交易密码
         */
        public boolean isTradePassword() {
            return tradePassword;
        }
        /**获得手机
         */
        public String getMobile() {
            return mobile;
        }
        /**获取所属第三方平台
         */
        public String getThirdPlatformName() {
            return thirdPlatformName;
        }
        /**获得email
         */
        public String getEmail() {
            return email;
        }

        public int getHealthScore() {
            return healthScore;
        }

        /**
         * 是否绑卡
         * @return
         */
        public boolean isBindCard() {
            // Derived from bankId through TextUtils.isEmpty. A null or empty bankId gives false,
            // and any other string gives true, so a whitespace-only id such as " " counts as
            // bound.
            boolean isBind = false;
            if(!TextUtils.isEmpty(bankId)) {
                isBind = true;
            }
            return isBind;
        }

        /**
         * 账户类型
         * @return
         */
        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getWxPlatFormName() {
            return wxPlatFormName;
        }

        public void setWxPlatFormName(String wxPlatFormName) {
            this.wxPlatFormName = wxPlatFormName;
        }

        public String getQqPlatFormName() {
            return qqPlatFormName;
        }

        public void setQqPlatFormName(String qqPlatFormName) {
            this.qqPlatFormName = qqPlatFormName;
        }

        public String getWbPlatFormName() {
            return wbPlatFormName;
        }

        public void setWbPlatFormName(String wbPlatFormName) {
            this.wbPlatFormName = wbPlatFormName;
        }

        public int getCanUnbindWx() {
            return canUnbindWx;
        }

        public void setCanUnbindWx(int canUnbindWx) {
            this.canUnbindWx = canUnbindWx;
        }

        public int getCanUnbindQq() {
            return canUnbindQq;
        }

        public void setCanUnbindQq(int canUnbindQq) {
            this.canUnbindQq = canUnbindQq;
        }

        public int getCanUnbindWb() {
            return canUnbindWb;
        }

        public void setCanUnbindWb(int canUnbindWb) {
            this.canUnbindWb = canUnbindWb;
        }
    }
    
}
