/*
 * Reply model for account counts, wrapped in a single data object. Data holds six CountBean
 * fields, and each CountBean pairs a count with a link address. Any field stays null when the
 * reply leaves it out.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class MyHomeAccountModel extends QBDataModel {

    /**
     * Null when the reply has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends QBDataModel {

        /**
         * The six fields share the one CountBean type, so each one carries the same two values,
         * count and url.
         */
        private CountBean mobile;
        private CountBean utility;
        private CountBean car;
        private CountBean record;
        private CountBean ota;
        private CountBean health;

        public CountBean getMobile() {
            return mobile;
        }

        public void setMobile(CountBean mobile) {
            this.mobile = mobile;
        }

        public CountBean getUtility() {
            return utility;
        }

        public void setUtility(CountBean utility) {
            this.utility = utility;
        }

        public CountBean getCar() {
            return car;
        }

        public void setCar(CountBean car) {
            this.car = car;
        }

        public CountBean getRecord() {
            return record;
        }

        public void setRecord(CountBean record) {
            this.record = record;
        }

        public CountBean getOta() {
            return ota;
        }

        public void setOta(CountBean ota) {
            this.ota = ota;
        }

        public CountBean getHealth() {
            return health;
        }

        public void setHealth(CountBean health) {
            this.health = health;
        }

    }

    /**
     * Nested in the outer class rather than in Data, though only Data uses it here.
     */
    public static class CountBean extends QBDataModel {

        /**
         * The count is a String, so it is shown as sent and never parsed here.
         */
        private String count;
        private String url;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
