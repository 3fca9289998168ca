/*
 * Holds a mutable list of Express items, stored and returned as given through setData and getData.
 */
package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class ExpressList extends QBDataModel{
	private ArrayList<Express> data;

	public ArrayList<Express> getData() {
		return data;
	}

	public void setData(ArrayList<Express> data) {
		this.data = data;
	}
	
}
