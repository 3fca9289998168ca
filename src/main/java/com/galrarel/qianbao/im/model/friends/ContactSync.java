package com.galrarel.qianbao.im.model.friends;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ContactSync implements Serializable {

    public ArrayList<ContactSync.ContactSyncItem> data;

    public ArrayList<ContactSync.ContactSyncItem> getData() {
        return data;
    }


    public static class ContactSyncItem implements Serializable {

        public String userId;

        public String mobile;

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
