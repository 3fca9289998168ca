/*
 * Describes one task a user has taken. It adds the user-side record to TaskBaseItem: timing
 * strings, status codes, today's remaining count, failure and close text, and paging counters. An
 * instance can carry one nested item in data or a group in list alongside count, currentPage,
 * perPage and totalPage. isTodayFinished derives its answer from todayRemain as well as the stored
 * flag. equals matches items by userTaskId rather than the taskId comparison in TaskBaseItem.
 */
package com.galrarel.qianbao.im.model.task;

import java.util.ArrayList;

public class MyTaskDetailItem extends TaskBaseItem {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 6742097818499118643L;

	/**
	 * Most of these start as "", so their getters return an empty string until set. receiveTime,
	 * ccuid, ccvid and completeDesc have no initializer and stay null until their setters run.
	 */
	private String receiveTime, ccuid, ccvid, startTime = "", endDate = "",
			failreason = "", closeTime = "", completeDesc;

	/**
	 * taskStatus and acIndexId default to 0. They are separate from the status field below, which
	 * starts at 1.
	 */
	private int showTime = 0, oneDayNum = 0, taskStatus, acIndexId;
	/**
	 * 任务状态
	 */
	private int status = 1;

	private int finishNum = 0;

	/**
	 * equals calls equals on the other item's getUserTaskId(), so this value must stay non-null on
	 * any item that is compared.
	 */
	private String userTaskId = "";

	private String closeTaskTip = "";

	private boolean todayFinished = false;

	/**
	 * Read by isTodayFinished: a value of 0 or below marks the day finished even when
	 * todayFinished was never set. Because the default is 0, a fresh item reports itself finished.
	 */
	private int todayRemain = 0;

	/**
	 * data holds one nested item and list holds many. Both stay null until their setters run.
	 */
	private MyTaskDetailItem data;
	
	private ArrayList<MyTaskDetailItem> list;

    private String timestamp = "";

    /**
     * The paging counters all default to 0 and are passed through unchanged by their accessors.
     */
    private int count = 0;

    private int currentPage = 0;

    private int perPage = 0;

    private int totalPage = 0;


    public String getCompleteDesc() {
        return completeDesc;
    }

    public void setCompleteDesc(String completeDesc) {
        this.completeDesc = completeDesc;
    }

    public int getAcIndexId() {
        return acIndexId;
    }

    public void setAcIndexId(int acIndexId) {
        this.acIndexId = acIndexId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Amount kept as text, starting "", so any arithmetic needs the caller to parse it.
     */
    private String totalMoney = "";

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTodayRemain() {
		return todayRemain;
	}

	public void setTodayRemain(int todayRemain) {
		this.todayRemain = todayRemain;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getShowTime() {
		return showTime;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public int getOneDayNum() {
		return oneDayNum;
	}

	public void setOneDayNum(int oneDayNum) {
		this.oneDayNum = oneDayNum;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getCcuid() {
		return ccuid;
	}

	public void setCcuid(String ccuid) {
		this.ccuid = ccuid;
	}

	public String getCcvid() {
		return ccvid;
	}

	public void setCcvid(String ccvid) {
		this.ccvid = ccvid;
	}

	public String getFailreason() {
		return failreason;
	}

	public void setFailreason(String failreason) {
		this.failreason = failreason;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

	public String getCloseTaskTip() {
		return closeTaskTip;
	}

	public void setCloseTaskTip(String closeTaskTip) {
		this.closeTaskTip = closeTaskTip;
	}

	public String getUserTaskId() {
		return userTaskId;
	}

	public void setUserTaskId(String userTaskId) {
		this.userTaskId = userTaskId;
	}

	public boolean isTodayFinished() {

		// Sets the flag as a side effect of reading it. Once todayRemain is 0 or less, the first
		// call stores true, and it stays true even if todayRemain later rises, until
		// setTodayFinished(false) is called. Example: todayFinished=false and todayRemain=0
		// returns true and leaves the field true. With todayRemain=3 it returns false.
		if (!todayFinished && todayRemain <= 0) {
			todayFinished = true;
		}

		return todayFinished;
	}

	public void setTodayFinished(boolean todayFinished) {
		this.todayFinished = todayFinished;
	}

	public MyTaskDetailItem getData() {
		return data;
	}

	public void setData(MyTaskDetailItem data) {
		this.data = data;
	}

	public ArrayList<MyTaskDetailItem> getList() {
		return list;
	}

	public void setList(ArrayList<MyTaskDetailItem> list) {
		this.list = list;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is already false for null, so the null test only short-circuits. Subclasses
		// of MyTaskDetailItem pass the check too.
		if (o == null || !(o instanceof MyTaskDetailItem)) {
			return false;
		}

		MyTaskDetailItem node = (MyTaskDetailItem) o;
		// Two items with the same taskId but different userTaskId are unequal here. Two items with
		// equal userTaskId are equal whatever their taskId.
		return node.getUserTaskId().equals(getUserTaskId());
	}

}
