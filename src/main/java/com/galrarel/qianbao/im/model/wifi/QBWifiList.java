/*
 * Response model holding QBWifiInfo entries and a distance limit; its data field holds another
 * QBWifiList, so one type serves both as wrapper and as payload.
 */
package com.galrarel.qianbao.im.model.wifi;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

public class QBWifiList extends QBDataModel {
    private QBWifiList data;
	/**
	 * Starts as an empty list, so getList returns a list and not null unless setList replaces it.
	 */
	private List<QBWifiInfo> list = new ArrayList<QBWifiInfo>();
	private float distanceLimit;

	public List<QBWifiInfo> getList() {
		return list;
	}

	public void setList(List<QBWifiInfo> list) {
		this.list = list;
	}

	public float getDistanceLimit() {
		return distanceLimit;
	}

	public void setDistanceLimit(float distanceLimit) {
		this.distanceLimit = distanceLimit;
	}

    public QBWifiList getData() {
        return data;
    }

    public void setData(QBWifiList data) {
        this.data = data;
    }
}
