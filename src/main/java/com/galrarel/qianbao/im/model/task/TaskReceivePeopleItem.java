/*
 * Describes one person who received a task: user id, avatar, display name, receive date, order
 * time and a friend flag. It extends QBDataModel and can carry a nested item in data, or a list in
 * dataList with a long totalcount. Every member is a plain getter or setter.
 */
package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class TaskReceivePeopleItem extends QBDataModel
{
    /**
     * All five strings start as "", so their getters return an empty string until a setter passes
     * null.
     */
    private String userId = "", avatar = "", showName = "", receiveDate = "", orderTime = "";
    /**
     * Friend flag held as an int, starting at 0.
     */
    private int isFriend = 0;
    /**
     * Nested instance of the same type, null until setData runs.
     */
    private TaskReceivePeopleItem data;
    /**
     * No initializer, so it is null until setDataList runs. Check it before iterating.
     */
    private ArrayList<TaskReceivePeopleItem> dataList;
	/**
	 * Declared long, unlike the int totalcount in TaskDetailItem, and defaults to 0.
	 */
	private long totalcount;

    public TaskReceivePeopleItem getData() {
        return data;
    }

    public void setData(TaskReceivePeopleItem data) {
        this.data = data;
    }

	public ArrayList<TaskReceivePeopleItem> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<TaskReceivePeopleItem> dataList) {
		this.dataList = dataList;
	}

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public String getShowName()
    {
        return showName;
    }

    public void setShowName(String showName)
    {
        this.showName = showName;
    }

    public String getReceiveDate()
    {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate)
    {
        this.receiveDate = receiveDate;
    }

    public String getOrderTime()
    {
        return orderTime;
    }

    public void setOrderTime(String orderTime)
    {
        this.orderTime = orderTime;
    }

    public int getIsFriend()
    {
        return isFriend;
    }

    public void setIsFriend(int isFriend)
    {
        this.isFriend = isFriend;
    }

	public long getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(long totalcount) {
		this.totalcount = totalcount;
	}

}
