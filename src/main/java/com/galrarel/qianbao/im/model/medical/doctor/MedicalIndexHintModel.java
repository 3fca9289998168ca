package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MedicalIndexHintModel extends QBDataModel {

    public String data;

    public String getData() {
        return data;
    }
}
