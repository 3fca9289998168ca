package com.galrarel.qianbao.im.model.community;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommunityPost implements Serializable {

    public String createDate;
    public String title;
    public boolean isBest;
    public boolean isLock;
    public String postContent;
    public int commentCount;
    public int likeCount;
    public List<String> photoList;
    public String postUrl;
    public List<String> photolist;

    public List<String> getPhotolist() {
        return photolist;
    }
}
