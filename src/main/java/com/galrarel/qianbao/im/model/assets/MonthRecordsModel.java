/*
 * Groups a month's list of record items with that month's year, month, income total and spending
 * total, all as strings. The four fields without an access modifier are package-visible, so
 * classes in this package can read or set them without the accessors.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 每月收支流水项
 */
public class MonthRecordsModel{
	
	/** 当前月*/
	String month;
	/** 当前年*/
	String year;
	/** 收入总额 */
	String incomeTotal;
	/** 支出总额*/
	String expandTotal;
	
	private List<RecordItemModel> workflowList;
		
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getIncomeTotal() {
		return incomeTotal;
	}
	public void setIncomeTotal(String incomeTotal) {
		this.incomeTotal = incomeTotal;
	}
	public String getExpandTotal() {
		return expandTotal;
	}
	public void setExpandTotal(String expandTotal) {
		this.expandTotal = expandTotal;
	}


	public void setWorkflowList(List<RecordItemModel> workflowList) {
		this.workflowList = workflowList;
	}

	/**
	 * A null list yields a fresh empty ArrayList on each call, and that list is not stored, so
	 * items added to it are lost. Call setWorkflowList to keep a list.
	 */
	public List<RecordItemModel> getWorkflowList() {
		return workflowList == null ? new ArrayList<RecordItemModel>() : workflowList;
	}

}
