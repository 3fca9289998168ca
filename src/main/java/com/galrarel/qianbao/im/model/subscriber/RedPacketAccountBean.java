/*
 * Holds a list of red-packet accounts under the QBDataModel base: data points to a
 * RedPacketAccountData, whose items list has one RedPacketAccountItem per account. Both nested
 * types are inner, non-static classes, so each instance is tied to an enclosing
 * RedPacketAccountBean. Code that builds them directly needs an outer instance, as in bean.new
 * RedPacketAccountItem().
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class RedPacketAccountBean extends QBDataModel {

    /**
     * Null until it is set, so callers that reach getData().getItems() must check both levels for
     * null.
     */
    private RedPacketAccountData data;

    public RedPacketAccountData getData() {
        return data;
    }

    public void setData(RedPacketAccountData data) {
        this.data = data;
    }

    /**
     * Plain getter and setter pairs with no validation; the int fields default to 0 and the
     * strings default to null.
     */
    public class RedPacketAccountItem {
        private String pubid;
        private String pubname;
        private String avatarPic;
        private String programid;
        private String serviceid;
        private int redpackcet_status;
        /**
         * The start and end times stay raw strings, and nothing here parses them or checks their
         * order.
         */
        private String redpacket_starttime ;
        private String redpacket_endtime;
        private String redpacket_title;

        public String getAvatarPic() {
            return avatarPic;
        }

        public void setAvatarPic(String avatarPic) {
            this.avatarPic = avatarPic;
        }

        public String getPubname() {
            return pubname;
        }

        public void setPubname(String pubname) {
            this.pubname = pubname;
        }

        public int getIssubscribe() {
            return issubscribe;
        }

        public void setIssubscribe(int issubscribe) {
            this.issubscribe = issubscribe;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        /**
         * These are ordinary instance fields of the item even though they are declared after their
         * accessors; where they are declared has no effect.
         */
        private int issubscribe;
        private int ispay;

        public String getProgramid() {
            return programid;
        }

        public void setProgramid(String programid) {
            this.programid = programid;
        }

        public String getServiceid() {
            return serviceid;
        }

        public void setServiceid(String serviceid) {
            this.serviceid = serviceid;
        }

        public int getRedpackcet_status() {
            return redpackcet_status;
        }

        public void setRedpackcet_status(int redpackcet_status) {
            this.redpackcet_status = redpackcet_status;
        }

        public String getRedpacket_starttime() {
            return redpacket_starttime;
        }

        public void setRedpacket_starttime(String redpacket_starttime) {
            this.redpacket_starttime = redpacket_starttime;
        }

        public String getRedpacket_endtime() {
            return redpacket_endtime;
        }

        public void setRedpacket_endtime(String redpacket_endtime) {
            this.redpacket_endtime = redpacket_endtime;
        }

        public String getRedpacket_title() {
            return redpacket_title;
        }

        public void setRedpacket_title(String redpacket_title) {
            this.redpacket_title = redpacket_title;
        }

        public String getPubid() {
            return pubid;
        }

        public void setPubid(String pubid) {
            this.pubid = pubid;
        }

    }

    public class RedPacketAccountData{
        /**
         * Can be null, because nothing here creates a default list. The getter hands out the live
         * list, so changes made through it show up in this object.
         */
        private ArrayList<RedPacketAccountItem> items;

        public ArrayList<RedPacketAccountItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<RedPacketAccountItem> items) {
            this.items = items;
        }
    }
}
