/*
 * Holds a response whose payload sits in a nested data field of the same type. That payload
 * carries a display string and two int flags, all read and written through plain getters and
 * setters.
 */
package com.galrarel.qianbao.im.model.banyan;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class BaoYanSubDataModel extends QBDataModel {

	/**
	 * This field has the same type as the class, so callers read the fields below from getData()
	 * rather than from this object; it is null until assigned.
	 */
	private BaoYanSubDataModel data;

	private String clientshow;

	private int isShowCancelSub;//是否展示退订按钮

	private int isCancelSuccess;

	public BaoYanSubDataModel getData() {
		return data;
	}

	public String getClientshow() {
		return clientshow;
	}

	public void setClientshow(String clientshow) {
		this.clientshow = clientshow;
	}

	public void setData(BaoYanSubDataModel data) {
		this.data = data;
	}

	public int getIsShowCancelSub() {
		return isShowCancelSub;
	}

	public void setIsShowCancelSub(int isShowCancelSub) {
		this.isShowCancelSub = isShowCancelSub;
	}

	public int getIsCancelSuccess() {
		return isCancelSuccess;
	}

	public void setIsCancelSuccess(int isCancelSuccess) {
		this.isCancelSuccess = isCancelSuccess;
	}

}
