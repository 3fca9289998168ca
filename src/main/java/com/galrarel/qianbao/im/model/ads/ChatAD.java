package com.galrarel.qianbao.im.model.ads;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ChatAD implements Serializable {

    public String content;

    public String getContent() {
        return content;
    }
}
