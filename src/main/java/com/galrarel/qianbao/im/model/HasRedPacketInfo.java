/*
 * Wraps a single int flag, ishave, in a nested item held by data.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class HasRedPacketInfo extends QBDataModel {

    public HasRedPacketInfoItem data;

    public static class HasRedPacketInfoItem{
        public int ishave;
    }
}
