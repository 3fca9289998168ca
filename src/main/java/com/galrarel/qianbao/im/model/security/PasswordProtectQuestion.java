package com.galrarel.qianbao.im.model.security;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PasswordProtectQuestion implements Serializable {

    public Object question;
    public String id;

    public String getId() {
        return id;
    }

    public Object getQuestion() {
        return question;
    }
}
