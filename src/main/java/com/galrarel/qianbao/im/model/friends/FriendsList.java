package com.galrarel.qianbao.im.model.friends;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class FriendsList implements Serializable {

    public ArrayList<Friend> items;

    public ArrayList<Friend> getItems() {
        return items;
    }
}
