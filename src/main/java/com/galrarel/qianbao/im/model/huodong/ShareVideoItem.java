/*
 * Serializable data holder for a shared video task, made of private fields that are each exposed
 * through a plain getter and setter with no checks or derived values. Like the activity record it
 * extends QBDataModel and nests another ShareVideoItem in data, which stays null until setData is
 * called. Int counters start at 0 and strings at null until assigned.
 */
package com.galrarel.qianbao.im.model.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * Implementing Serializable means Java serialization writes all these instance fields, including
 * data recursively; fields inherited from QBDataModel are written only if that class is itself
 * Serializable.
 */
public class ShareVideoItem extends QBDataModel implements Serializable{

	private String id;
	
	private String type;
	
	private String videoId;
	
	private int days;
	
	private int finishDays;
	
	private int finishNum;
	
	private int totalNum;
	
	private int frameNum;
	
	private int time;
	
	private int oneDayNum;
	
	private String createTime;
	
	private int frameTime;
	
	private int videoSeconds;
	
	private String ccvid;
	
	private String ccKey;
	
	private String ccuid;

	/**
	 * Serialized along with the outer object, so a nested item travels with it and is restored
	 * with it.
	 */
	private ShareVideoItem data;
	
	/**
	 * Fixed version stamp for Java serialization; changing it, or changing a field's type
	 * incompatibly, makes previously serialized instances fail to read back with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5413603439065441714L;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getFinishDays() {
		return finishDays;
	}

	public void setFinishDays(int finishDays) {
		this.finishDays = finishDays;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

	public int getFrameNum() {
		return frameNum;
	}

	public void setFrameNum(int frameNum) {
		this.frameNum = frameNum;
	}

	public int getFrameTime() {
		return frameTime;
	}

	public void setFrameTime(int frameTime) {
		this.frameTime = frameTime;
	}

	public int getOneDayNum() {
		return oneDayNum;
	}

	public void setOneDayNum(int oneDayNum) {
		this.oneDayNum = oneDayNum;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getVideoSeconds() {
		return videoSeconds;
	}

	public void setVideoSeconds(int videoSeconds) {
		this.videoSeconds = videoSeconds;
	}

	public String getCcvid() {
		return ccvid;
	}

	public void setCcvid(String ccvid) {
		this.ccvid = ccvid;
	}

	public String getCcKey() {
		return ccKey;
	}

	public void setCcKey(String ccKey) {
		this.ccKey = ccKey;
	}

	public String getCcuid() {
		return ccuid;
	}

	public void setCcuid(String ccuid) {
		this.ccuid = ccuid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public ShareVideoItem getData() {
		return data;
	}

	public void setData(ShareVideoItem data) {
		this.data = data;
	}
	
	
}
