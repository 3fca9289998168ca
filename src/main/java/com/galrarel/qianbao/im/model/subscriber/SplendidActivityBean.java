package com.galrarel.qianbao.im.model.subscriber;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SplendidActivityBean implements Serializable {

    public Data data;

    public Data getData() {
        return data;
    }

    /** The page of activities: its items. */
    public static class Data implements Serializable {

        public java.util.ArrayList<Items> items;

        public java.util.ArrayList<Items> getItems() {
            return items;
        }
    }


    public static class Items implements Serializable {

        public String pic;
        public int busi_type;
        public String link;

        public int getBusi_type() {
            return busi_type;
        }

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }
    }
}
