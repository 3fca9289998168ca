/*
 * Reply model for a list of charge entries. Each entry holds a name, an int vcType, three amounts,
 * an account, a creation time and a status, with the status text kept next to the status.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class MyHomeChargeMonthModel extends QBDataModel {

    /**
     * Returns the stored list itself, or null when the reply had none.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends QBDataModel {

        private String name;
        /**
         * Kept as a raw int; no value of it is interpreted here.
         */
        private int vcType;
        /**
         * All three amount fields are Strings, so no sum or conversion is done on them here.
         */
        private String arcAmount;
        private String rmbAmount;
        private String bqAmount;
        private String account;
        /**
         * Kept as a String and never parsed here.
         */
        private String createTime;
        /**
         * The int status and the statusTrns string arrive separately; nothing here checks that
         * they agree.
         */
        private int status;
        private String statusTrns;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVcType() {
            return vcType;
        }

        public void setVcType(int vcType) {
            this.vcType = vcType;
        }

        public String getArcAmount() {
            return arcAmount;
        }

        public void setArcAmount(String arcAmount) {
            this.arcAmount = arcAmount;
        }

        public String getRmbAmount() {
            return rmbAmount;
        }

        public void setRmbAmount(String rmbAmount) {
            this.rmbAmount = rmbAmount;
        }

        public String getBqAmount() {
            return bqAmount;
        }

        public void setBqAmount(String bqAmount) {
            this.bqAmount = bqAmount;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusTrns() {
            return statusTrns;
        }

        public void setStatusTrns(String statusTrns) {
            this.statusTrns = statusTrns;
        }

    }

}
