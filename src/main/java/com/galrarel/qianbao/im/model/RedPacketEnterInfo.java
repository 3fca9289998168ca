/*
 * Carries the warm-up page settings for the red packet feature in a nested item: a display flag, a
 * jump type, start and end times kept as strings, and a picture.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 红包接口预热页返回数据
 */
public class RedPacketEnterInfo extends QBDataModel {

    public RedPacketEnterInfoItem data;

    public static class RedPacketEnterInfoItem{
        /**
         * 是否显示红包
         */
        public int isdisplay;
        /**
         * 类型 跳转
         */
        public int optype;
        /**
         * 开始时间
         */
        public String start;
        /**
         * 结束时间
         */
        public String end;
        /**
         * 图片
         */
        public String pic;
    }
}
