/*
 * Wraps a URL and a detail block. The second constructor builds the detail block by converting
 * each history record, in order, into a BaoQuanModel, and leaves num at zero.
 */
package com.galrarel.qianbao.im.model.baoquan;

import com.galrarel.qianbao.im.model.assets.BaoQuanHistoryModel;

import java.util.ArrayList;
import java.util.List;

/** 【资产】宝券 */
public class BaoQuanResult {
	private String qhbUrl;
	private BaoQuanInfo detailInfo;

	public BaoQuanResult() { }
	/**
	 * Throws NullPointerException if baoQuanHistoryModel is null, or if the list it returns from
	 * getRecords is null, because the for-each loop dereferences it.
	 */
	public BaoQuanResult(BaoQuanHistoryModel baoQuanHistoryModel) {
		super();
		this.detailInfo = new BaoQuanInfo();
		detailInfo.records = new ArrayList<>();
		for(BaoQuanHistoryModel.RecordInfo recordInfo : baoQuanHistoryModel.getRecords()) {
			detailInfo.records.add(new BaoQuanModel(recordInfo));
		}
	}

	public String getQhbUrl() { return qhbUrl == null ? "" : qhbUrl; }

	public BaoQuanInfo getDetailInfo() { return detailInfo; }
	public void setDetailInfo(BaoQuanInfo detailInfo) { this.detailInfo = detailInfo; }

	/** 【资产】宝券流水明细 */
	public static class BaoQuanInfo {
		private int num;
		private List<BaoQuanModel> records;

		public void setNum(int num) { this.num = num; }
		public int getNum() { return num; }

		public void setRecords(List<BaoQuanModel> records) { this.records = records; }
		/**
		 * Returns a fresh empty list when records is null, so anything added to that result is not
		 * stored.
		 */
		public List<BaoQuanModel> getRecords() { return records == null ? new ArrayList<BaoQuanModel>() : records; }
	}
}
