package com.galrarel.qianbao.im.model.live.entity;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PresentErrorEntity extends QBDataModel {


}
