package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SignUpHistoryListModel extends QBDataModel {

    public List<SignUpHistoryModel> data;

    public List<SignUpHistoryModel> getData() {
        return data;
    }
}
