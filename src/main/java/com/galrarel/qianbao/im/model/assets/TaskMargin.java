package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * Extends QBDataModel with a total deposit, a record count, a list of per-task deposit items and a
 * nested instance of the same type. Only getters are present. totalMoney starts as "" and
 * totalcount as 0, while dataList and data stay null until filled.
 */
public class TaskMargin extends QBDataModel{

	/**
	 * 总保证金
	 */
	private String totalMoney="";
	
	private int totalcount=0;
	
	private ArrayList<TaskMarginItem> dataList;
	
	private TaskMargin data;
	
	/**
	 * Non-static inner class, so each item needs an enclosing TaskMargin instance to be created.
	 */
	public class TaskMarginItem{
		private String margins;//保证金
		private String orderTime;//冻结时间
        private String taskName;//任务名称
        private String userTaskId;//领取任务ID
		/**
		 * totalNum and finishNum are ints, so a missing value reads as 0.
		 */
		private int totalNum;//任务上限
		private String receiveTime;//领取时间
		private int finishNum;//任务完成数
		private String taskId;
		
		public String getTaskName(){
			return taskName;
		}
		public String getUserTaskId(){
			return userTaskId;
		}
		public String getMargins() {
			return margins;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public int getFinishNum() {
			return finishNum;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public String getReceiveTime() {
			return receiveTime;
		}

		public String getTaskId() {
			return taskId;
		}

	}

	public TaskMargin getData() {
		return data;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public int getTotalcount() {
		return totalcount;
	}

	/**
	 * May return null, and the caller gets the live list, not a copy.
	 */
	public ArrayList<TaskMarginItem> getDataList() {
		return dataList;
	}

}
