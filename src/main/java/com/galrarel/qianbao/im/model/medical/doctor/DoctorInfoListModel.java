/*
 * Holds a list of DoctorInfoModel entries in its data field, read and replaced through a plain
 * getter and setter.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class DoctorInfoListModel extends QBDataModel {

    List<DoctorInfoModel> data;

    public List<DoctorInfoModel> getData() {
        return data;
    }

    public void setData(List<DoctorInfoModel> data) {
        this.data = data;
    }
}
