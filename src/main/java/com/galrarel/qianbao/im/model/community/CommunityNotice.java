/*
 * Carries a community notice state on top of QBDataModel: a message type, whether a new message
 * exists and a URL for it, plus a nested data of the same type for a wrapped response.
 */
package com.galrarel.qianbao.im.model.community;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class CommunityNotice extends QBDataModel {

    private int messageType;
    private boolean newMsg;
    private String messageUrl;
    private CommunityNotice data;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Reads and writes newMsg under the names getNewmsg and setNewmsg; the flag is false until
     * set.
     */
    public boolean getNewmsg() {
        return newMsg;
    }

    public void setNewmsg(boolean newMsg) {
        this.newMsg = newMsg;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public CommunityNotice getData() {
        return data;
    }

    public void setData(CommunityNotice data) {
        this.data = data;
    }
}
