/*
 * Gathers a subscription homepage into one DataBean: a bottom ad split into left and right halves,
 * a banner list and a list of ServiceinfoBean services.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 订阅号主页数据
 */
public class SubscriberHomeItem extends QBDataModel {
    public static class DataBean {
        public BottomAdInfoBean bottomAdInfo;
        public List<BannerinfoBean> bannerInfos;
        public List<ServiceinfoBean> serviceInfos;

        public static class BottomAdInfoBean {
            public int id;
            public String leftPic;
            public String leftDesc;
            public String leftUrl;
            /**
             * Only the left half has a link type; the right half has just a picture, description
             * and url.
             */
            public int leftLinkType;
            public String rightPic;
            public String rightDesc;
            public String rightUrl;
        }

        public static class BannerinfoBean {
            public String endTime;
            /**
             * An int switch kept next to endTime, which stays a raw string; nothing here reads
             * either of them.
             */
            public int timeSwitch;
            public String imgurl;
            public String url;
            public int linkType;
        }
    }

    public DataBean data;
}
