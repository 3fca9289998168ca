/*
 * Holds a list of MedicalItemModel entries in its data field, read and replaced through a plain
 * getter and setter.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class MedicalItemListModel extends QBDataModel {

    List<MedicalItemModel> data;

    public List<MedicalItemModel> getData() {
        return data;
    }

    public void setData(List<MedicalItemModel> data) {
        this.data = data;
    }
}
