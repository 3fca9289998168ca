/*
 * Holds a list of HospitalModel entries in its data field, read and replaced through a plain
 * getter and setter.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class HospitalListModel extends QBDataModel {

    List<HospitalModel> data;

    public List<HospitalModel> getData() {
        return data;
    }

    public void setData(List<HospitalModel> data) {
        this.data = data;
    }
}
