/*
 * Response model whose data holds a JournalVipInfo carrying one membership flag; data is null
 * until set.
 */
package com.galrarel.qianbao.im.model.journal;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * VIP信息响应
 */
public class JournalVipInfoResponse extends QBDataModel {

	private JournalVipInfo data;

	public JournalVipInfo getData() {
		return data;
	}

	public void setData(JournalVipInfo data) {
		this.data = data;
	}

	/**
	 * Static, so it can be created without an outer response object; the flag reads false until
	 * set.
	 */
	public static class JournalVipInfo {

		private boolean isMemebership;

		// 是不是VIP
		
		public boolean isIsMemebership() {
			return isMemebership;
		}

		public void setIsMemebership(boolean isMemebership) {
			this.isMemebership = isMemebership;
		}

	}

}
