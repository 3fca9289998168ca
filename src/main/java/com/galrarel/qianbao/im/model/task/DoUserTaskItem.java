/*
 * Holds the state of one run of a user's task: how many are done and in total, whether today is
 * finished and how many remain today, video seconds, frame times, advertisement URLs, identifiers
 * and a message. It extends QBDataModel and overrides its message accessors to use a local field.
 * It can also wrap a second instance of itself through data, so callers read values either
 * directly or through getData(). Every member is a plain get/set pair except
 * setAdvertisementUrlList, which replaces null with an empty list.
 */
package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DoUserTaskItem extends QBDataModel implements Serializable{

	private int finishNum;
	private int totalNum;
	private boolean todayFinished;
	/**
	 * Nested instance of this same type. It is null until setData runs, so check it before reading
	 * its fields.
	 */
	private DoUserTaskItem data;
	private int videoSeconds;
	private int todayRemain = 0;
	private int frameTimes;

	/**
	 * Starts as an empty list, so getAdvertisementUrlList does not return null on a fresh item.
	 * The getter hands out this list itself, so a caller's changes to it show up here.
	 */
	private ArrayList<String> advertisementUrlList = new ArrayList<String>();
	private String userTaskId, ccuid, ccvid, adsType;
	private String orderTime;

	/**
	 * Starts as "" rather than null. getMessage and setMessage below are overridden to read and
	 * write this field instead of QBDataModel's versions.
	 */
	private String message = "";

	public DoUserTaskItem getData() {
		return data;
	}

	public void setData(DoUserTaskItem data) {
		this.data = data;
	}

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

	public String getUserTaskId() {
		return userTaskId;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	public int getVideoSeconds() {
		return videoSeconds;
	}

	public void setVideoSeconds(int videoSeconds) {
		this.videoSeconds = videoSeconds;
	}

	public int getTodayRemain() {
		return todayRemain;
	}

	public void setTodayRemain(int todayRemain) {
		this.todayRemain = todayRemain;
	}

	public void setUserTaskId(String userTaskId) {
		this.userTaskId = userTaskId;
	}

	public int getFrameTimes() {
		return frameTimes;
	}

	public void setFrameTimes(int frameTimes) {
		this.frameTimes = frameTimes;
	}

	public ArrayList<String> getAdvertisementUrlList() {
		return advertisementUrlList;
	}

	public void setAdvertisementUrlList(ArrayList<String> advertisementUrlList) {
		// A null argument is swapped for a new empty list, which keeps the non-null rule set up by
		// the field initializer. For example, setAdvertisementUrlList(null) followed by
		// getAdvertisementUrlList().size() gives 0.
		if(advertisementUrlList==null){
			advertisementUrlList = new ArrayList<String>();
		}

		this.advertisementUrlList = advertisementUrlList;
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

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

	public boolean isTodayFinished() {
		return todayFinished;
	}

	public void setTodayFinished(boolean todayFinished) {
		this.todayFinished = todayFinished;
	}

	public String getAdsType() {
		return adsType;
	}

	public void setAdsType(String adsType) {
		this.adsType = adsType;
	}

}
