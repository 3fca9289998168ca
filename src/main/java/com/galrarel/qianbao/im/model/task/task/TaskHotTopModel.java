/*
 * Groups three leaderboard lists of TaskTopItemModel entries, one each for month, week and
 * yesterday, in a Serializable holder.
 */
package com.galrarel.qianbao.im.model.task.task;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskHotTopModel implements Serializable{

    /**
	 * 任务助手页面奖励达人榜实体类
	 * @param month 月
	 * @param week 周
	 * @param yesterday 昨日
	 */
	private static final long serialVersionUID = -8119543305843885667L;
	//月
	private ArrayList<TaskTopItemModel> month;
	//周
	private ArrayList<TaskTopItemModel> week;
	//昨日
	private ArrayList<TaskTopItemModel> yesterday;
	
	/**
	 * None of the three lists has an initializer, so each getter returns null until its setter
	 * runs. Once set, each getter returns the stored list itself rather than a copy.
	 */
	public ArrayList<TaskTopItemModel> getMonth() {
		return month;
	}
	public void setMonth(ArrayList<TaskTopItemModel> month) {
		this.month = month;
	}
	public ArrayList<TaskTopItemModel> getWeek() {
		return week;
	}
	public void setWeek(ArrayList<TaskTopItemModel> week) {
		this.week = week;
	}
	public ArrayList<TaskTopItemModel> getYesterday() {
		return yesterday;
	}
	public void setYesterday(ArrayList<TaskTopItemModel> yesterday) {
		this.yesterday = yesterday;
	}
}
