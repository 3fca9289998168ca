/*
 * A response model that keeps its list of flow detail items in a field named data, exposed as
 * getList and setList.
 */
package com.galrarel.qianbao.im.model.baoquan;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class BaoquanFlowDetailList extends QBDataModel {

	private ArrayList<BaoquanFlowDetailModel> data;
	public ArrayList<BaoquanFlowDetailModel> getList() {
		return data;
	}
	public void setList(ArrayList<BaoquanFlowDetailModel> list) {
		this.data = list;
	}

}
