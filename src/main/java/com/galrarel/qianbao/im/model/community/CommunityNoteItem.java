package com.galrarel.qianbao.im.model.community;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommunityNoteItem extends QBDataModel {

    public NoteData data;

    /** A note (post) in the list: its title, page and picture. */
    public String title;
    public String url;
    public String imgUrl;

    public NoteData getData() {
        return data;
    }
}
