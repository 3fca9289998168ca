/*
 * Holds a list of PatientModel entries in its private data field, read and replaced through a
 * plain getter and setter.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class PatientListModel extends QBDataModel {

    private List<PatientModel> data;

    public List<PatientModel> getData() {
        return data;
    }

    public void setData(List<PatientModel> data) {
        this.data = data;
    }
}
