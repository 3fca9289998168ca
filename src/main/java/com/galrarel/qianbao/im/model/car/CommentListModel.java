/*
 * Wraps one comment list answer: data carries counts of favourable, medium and bad comments next
 * to the comments themselves, and getData returns it as parsed.
 */
package com.galrarel.qianbao.im.model.car;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommentListModel extends QBDataModel {

    public CommentListModel.Data data;

    public CommentListModel.Data getData() {
        return data;
    }


    /**
     * The three counts come straight from the server and are not derived from list, so they need
     * not match its size; a missing list stays null.
     */
    public static class Data implements Serializable {

        public int favourableNum;
        public int mediumNum;
        public int badNum;
        public List<CommentModel> list;

        public int getBadNum() {
            return badNum;
        }

        public int getFavourableNum() {
            return favourableNum;
        }

        public List<CommentModel> getList() {
            return list;
        }

        public int getMediumNum() {
            return mediumNum;
        }
    }
}
