/*
 * Holds the result of opening a red packet: share texts and URL, start and end times, award
 * amounts, sender details, status codes and a short list of receivers with their avatars. The
 * outer class and both nested classes implement Serializable. The two award helpers pick the RMB
 * amount whenever it is present.
 */
package com.galrarel.qianbao.im.model;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * 红包接口返回数据
 */
public class RedPacketOpenResult extends QBDataModel implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable{

        public String sharedesc;
        public String sharetitle;
        public String startime;
        public String awardnum;
        public String rmbawardnum;

        public List<FewGetPeopleBean> few_get_people;
        public static class FewGetPeopleBean implements Serializable{
            public String userId;

            public String avatarpic300;
        }

        public String shareurl;
        public String avatarPic;
        public int redawardstatus;
        public String pubname;
        public String wish;
        public String endtime;
        public int redpacketid;
        public int awardstatus;

        public String getAward() {
            // If rmbawardnum is null or empty, awardnum is used. For example, rmbawardnum "" with
            // awardnum "50" gives "50".
            return TextUtils.isEmpty(this.rmbawardnum)?this.awardnum:this.rmbawardnum;
        }

        public String getAwardUnit(){
            // Uses the same test as getAward, so the amount and its unit always agree: 元 when the
            // RMB amount is present, 宝券 otherwise.
            return TextUtils.isEmpty(this.rmbawardnum)?"宝券":"元";
        }
    }
}
