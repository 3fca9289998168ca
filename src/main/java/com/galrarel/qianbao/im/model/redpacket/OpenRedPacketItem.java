package com.galrarel.qianbao.im.model.redpacket;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Answer to opening a red packet: data.url is the page that shows the packet's result.
 */
public class OpenRedPacketItem extends QBDataModel {

    public OpenData data;

    public OpenData getData() {
        return data;
    }

    public static class OpenData {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
