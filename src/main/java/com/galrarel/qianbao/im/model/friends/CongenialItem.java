package com.galrarel.qianbao.im.model.friends;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens:
 * the users sharing the current user's interests (志同道合的人).
 */
public class CongenialItem implements Serializable {

    public ArrayList<Person> data;

    public ArrayList<Person> getData() {
        return data;
    }

    /** One congenial user. */
    public static class Person implements Serializable {
        public String userId;
        public String nickName;
        public String headUrl;
        public String interest;
    }
}
