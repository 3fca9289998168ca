/*
 * Carries the current red packet state in a nested item: the number of waves, a list of per-wave
 * schedule items, an avatar, the public account name and id, a title, and the server time as a
 * string.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 红包接口此时数据
 */
public class RedPacketStatusInfo extends QBDataModel {

    public RedPacketStatusItem data;

    public static class RedPacketStatusItem{

        /**
         * 红包波数
         */
        public int total_waves;

        /**
         * 所有波数红包信息列表
         */
        public List<RedPacketScheduleItem> redpacket_info;

        /**
         * 用户联系人头像
         */
        public String avatarPic;

        /**
         * 公众号名称
         */
        public String pubname;
        /**
         * 标题
         */
        public String title;

        /**
         * 服务器时间
         */
        public String servertime;

        /**
         * 公众号id
         */
        public String pubid;
    }
}
