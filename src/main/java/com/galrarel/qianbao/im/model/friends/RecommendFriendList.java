package com.galrarel.qianbao.im.model.friends;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RecommendFriendList extends QBDataModel {

    public ArrayList<RecommendUser> data;

    public ArrayList<RecommendUser> getData() {
        return data;
    }
}
