/*
 * Wraps a list of GiftBox entries under data. The constructor starts it as an empty ArrayList, so
 * getData returns a list, not null, until setData replaces it.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * 备注：礼品盒列表的数据Model
 */
public class GiftBoxList extends QBDataModel {

    private ArrayList<GiftBox> data;

	public GiftBoxList(){
		data = new ArrayList<GiftBox>();
	}
	public ArrayList<GiftBox> getData() {
		return data;
	}

	public void setData(ArrayList<GiftBox> data) {
		this.data = data;
	}
    
}
