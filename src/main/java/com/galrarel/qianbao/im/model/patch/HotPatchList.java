/*
 * A response model whose data field holds a list of HotPatchModel entries, one per patch file, on
 * top of QBDataModel.
 */
package com.galrarel.qianbao.im.model.patch;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class HotPatchList extends QBDataModel {
	private ArrayList<HotPatchModel> data;

	public ArrayList<HotPatchModel> getData() {
		return data;
	}

	public void setData(ArrayList<HotPatchModel> data) {
		this.data = data;
	}
}
