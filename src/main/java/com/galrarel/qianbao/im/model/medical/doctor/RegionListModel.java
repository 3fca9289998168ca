/*
 * Holds a list of RegionModel entries in its data field, read and replaced through a plain getter
 * and setter.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class RegionListModel extends QBDataModel {

    List<RegionModel> data;

    public List<RegionModel> getData() {
        return data;
    }

    public void setData(List<RegionModel> data) {
        this.data = data;
    }
}
