/*
 * Plain data holder for one activity's progress record, made of private fields that are each read
 * and written only through their own getter and setter, with no logic between them. It extends
 * QBDataModel and also holds a nested HuodongProcess in data, so one class can stand for both an
 * outer object and the record inside it. Callers reading the inner record go through getData(),
 * which stays null until setData is called. Int fields start at 0 and String fields at null,
 * except closeTaskTip.
 */
package com.galrarel.qianbao.im.model.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class HuodongProcess extends QBDataModel {
	
	private String extraReward;
	private int id;
	private int lessDays;
	private int lessNum;
	private String margins;
	private String reward;
	private int shareOver;
	private int todayLessNum;
	private int activityId;
	private String activityImg;
	private String activityName;
	private String closeTime;
	private String userAcDesc;
	private String shareUrl;
	/**
	 * Starts as an empty string rather than null, so getCloseTaskTip returns "" until a value is
	 * set; calling setCloseTaskTip(null) can still make it null afterwards.
	 */
	private String closeTaskTip ="";
	/**
	 * Held as an int, not a boolean, so any number can be stored here; it reads 0 until a value is
	 * set.
	 */
	private int todayIsFinished;
	private String penalty;
	private String sharePicUrl;
	private String shareMsg;
	private String shareRule;
	private String type;
	
	public String getCloseTaskTip() {
		return closeTaskTip;
	}
	public void setCloseTaskTip(String closeTaskTip) {
		this.closeTaskTip = closeTaskTip;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShareRule() {
		return shareRule;
	}
	public void setShareRule(String shareRule) {
		this.shareRule = shareRule;
	}
	public String getShareMsg() {
		return shareMsg;
	}
	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}
	public String getSharePicUrl() {
		return sharePicUrl;
	}
	public void setSharePicUrl(String sharePicUrl) {
		this.sharePicUrl = sharePicUrl;
	}
	public String getPenalty() {
		return penalty;
	}
	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
	public int getTodayIsFinished() {
		return todayIsFinished;
	}
	public void setTodayIsFinished(int todayIsFinished) {
		this.todayIsFinished = todayIsFinished;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getUserAcDesc() {
		return userAcDesc;
	}
	public void setUserAcDesc(String userAcDesc) {
		this.userAcDesc = userAcDesc;
	}
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	/**
	 * Refers to this same class, so one object can carry another; each level keeps its own copy of
	 * every field, and the outer and inner values are unrelated unless a caller copies them
	 * across.
	 */
	private HuodongProcess data;

	public HuodongProcess getData() {
		return data;
	}
	public void setData(HuodongProcess data) {
		this.data = data;
	}
	public int getActivityId() {
		return activityId;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public String getActivityImg() {
		return activityImg;
	}
	public void setActivityImg(String activityImg) {
		this.activityImg = activityImg;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Declared apart from the other fields, but field order in the class has no effect on how the
	 * getters and setters behave.
	 */
	private String startTime;
	private int status;

	public String getExtraReward() {
		return extraReward;
	}

	public void setExtraReward(String extraReward) {
		this.extraReward = extraReward;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLessDays() {
		return lessDays;
	}

	public void setLessDays(int lessDays) {
		this.lessDays = lessDays;
	}

	public int getLessNum() {
		return lessNum;
	}

	public void setLessNum(int lessNum) {
		this.lessNum = lessNum;
	}

	public String getMargins() {
		return margins;
	}

	public void setMargins(String margins) {
		this.margins = margins;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public int getShareOver() {
		return shareOver;
	}

	public void setShareOver(int shareOver) {
		this.shareOver = shareOver;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTodayLessNum() {
		return todayLessNum;
	}

	public void setTodayLessNum(int todayLessNum) {
		this.todayLessNum = todayLessNum;
	}
	
}
