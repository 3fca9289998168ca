/*
 * Carries what the server returns for one live room: its description, type, room and vod ids,
 * publish URL, IM group code, cover image and a flag. It is read-only apart from its public
 * fields.
 */
package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RoomId implements Serializable {

    public String description;
    /**
     * The int fields type and flag stay 0 when the answer omits them.
     */
    public int type;
    public String roomId;
    public String vodId;
    public String publishUrl;
    public String imGroupcode;
    public String surfaceImg;
    public int flag;

    public String getDescription() {
        return description;
    }

    public int getFlag() {
        return flag;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public String getImGroupcode() {
        return imGroupcode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSurfaceImg() {
        return surfaceImg;
    }

    public int getType() {
        return type;
    }

    public String getVodId() {
        return vodId;
    }
}
