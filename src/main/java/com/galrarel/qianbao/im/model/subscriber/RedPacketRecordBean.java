/*
 * Holds a user's red-packet reward record: data carries the profile fields, the totals and an
 * opendinfo list of per-account items. The data type and the item type both choose between a
 * renminbi value and a baoquan value when read. When the renminbi string is non-empty, it wins and
 * the unit label switches to yuan; otherwise the baoquan value and label are used.
 */
package com.galrarel.qianbao.im.model.subscriber;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class RedPacketRecordBean extends QBDataModel {
    public RedPacketRecordData getData() {
        return data;
    }

    public void setData(RedPacketRecordData data) {
        this.data = data;
    }

    /**
     * Public, and also reachable through getData and setData; both routes use the same field.
     */
    public RedPacketRecordData data;

    public class RedPacketRecordData {
        public String avatarpic300;
        public String nickname;
        public String redpacketnum;//开通条数
        public String bqtotal;//获得奖励（宝券）
        public String rmbtotal;//获得奖励（人民币）

        public String getAvatarpic300() {
            return avatarpic300;
        }

        public void setAvatarpic300(String avatarpic300) {
            this.avatarpic300 = avatarpic300;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRedpacketnum() {
            return redpacketnum;
        }

        public void setRedpacketnum(String redpacketnum) {
            this.redpacketnum = redpacketnum;
        }

        /**
         * Returns rmbtotal whenever it is non-empty, otherwise bqtotal, so despite its name it can
         * return renminbi. For example, rmbtotal "12.5" and bqtotal "300" give "12.5".
         * TextUtils.isEmpty treats null and "" alike, so a null rmbtotal falls through to bqtotal.
         */
        public String getBqtotal() {
            //如果是人民币就显示人民币值
            if(!TextUtils.isEmpty(rmbtotal)) {
                return rmbtotal;
            } else {
                //正常情况就显示宝券值
                return bqtotal;
            }
        }

        /**
         * Uses the same test as getBqtotal, so the value and the label always agree; show them
         * together.
         */
        public String getAwardUnitLabel() {
            //如果是人民币就显示人民币
            if(!TextUtils.isEmpty(rmbtotal)) {
                return "人民币(元)";
            } else {
                //正常情况就显示宝券
                return "宝券";
            }
        }

        /**
         * Writes bqtotal only; rmbtotal has no setter and is assigned through its public field.
         */
        public void setBqtotal(String bqtotal) {
            this.bqtotal = bqtotal;
        }

        public ArrayList<RedPacketRecordItem> getOpendinfo() {
            return opendinfo;
        }

        public void setOpendinfo(ArrayList<RedPacketRecordItem> opendinfo) {
            this.opendinfo = opendinfo;
        }

        /**
         * List of per-account items; it is null if never set.
         */
        public ArrayList<RedPacketRecordItem> opendinfo;

    }

    public class RedPacketRecordItem {
        public String pubname;
        public String gettime;
        public String awardnum;//宝券
        public String rmbawardnum;//人民币
        public String getPubname() {
            return pubname;
        }

        public void setPubname(String pubname) {
            this.pubname = pubname;
        }

        public String getGettime() {
            return gettime;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        /**
         * Follows the same rule as the data level: a non-empty rmbawardnum is returned, otherwise
         * awardnum, which may be null.
         */
        public String getAwardnum() {
            //如果是人民币就显示人民币值
           if(!TextUtils.isEmpty(rmbawardnum)) {
               return rmbawardnum;
           } else {
               //正常情况就显示宝券值
               return awardnum;
           }
        }

        public String getAwardUnitLabel() {
            //如果是人民币就显示人民币
            if(!TextUtils.isEmpty(rmbawardnum)) {
                // At item level the label is the short 元, while the data-level label is 人民币(元).
                return "元";
            } else {
                //正常情况就显示宝券
                return "宝券";
            }
        }
        /**
         * Writes awardnum only; rmbawardnum has no setter and is assigned through its public
         * field.
         */
        public void setAwardnum(String awardnum) {
            this.awardnum = awardnum;
        }
    }
}
