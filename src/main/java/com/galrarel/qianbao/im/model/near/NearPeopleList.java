/*
 * Wraps a list of NearPeopleInfo entries under data. The constructor starts it as an empty
 * ArrayList, so getData is non-null until setData passes something else.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注：附近的人列表数据返回类
 */
public class NearPeopleList  extends QBDataModel {

	private List<NearPeopleInfo> data;

	public NearPeopleList(){
		data = new ArrayList<NearPeopleInfo>();
	}
	public List<NearPeopleInfo> getData() {
		return data;
	}

	public void setData(List<NearPeopleInfo> data) {
		this.data = data;
	}
}
