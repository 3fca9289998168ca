package com.galrarel.qianbao.im.model.community;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommunityNoteItem extends QBDataModel {

    public NoteData data;

    public NoteData getData() {
        return data;
    }
}
