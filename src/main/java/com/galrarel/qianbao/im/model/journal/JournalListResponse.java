/*
 * Response model wrapping a list of JournalInfo entries in data, which is null until setData is
 * called.
 */
package com.galrarel.qianbao.im.model.journal;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class JournalListResponse extends QBDataModel {
	private ArrayList<JournalInfo> data;

	public ArrayList<JournalInfo> getData() {
		return data;
	}

	public void setData(ArrayList<JournalInfo> data) {
		this.data = data;
	}

	
}
