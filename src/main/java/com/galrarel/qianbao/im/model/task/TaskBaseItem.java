/*
 * Shared base for the task models. It holds the fields common to a task: id, name, type,
 * description, brief text, reward, margins, penalty, image URL, counts, coupon and limit text, ads
 * type, recommend flag and bqNum. TaskDetailItem and MyTaskDetailItem add their own fields on top
 * of these. Task identity rests on taskId, which both equals and hashCode use. bqNum is stored as
 * text, and getBqNumBigDecimal turns it into a number on demand.
 */
package com.galrarel.qianbao.im.model.task;

import android.text.TextUtils;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.math.BigDecimal;

public class TaskBaseItem extends QBDataModel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = -8619001113996275108L;

	/**
	 * The string fields here start as "", so their getters return an empty string rather than null
	 * until a setter passes null.
	 */
	private String description = "";

	private String briefDesc = "";

	private int taskType = 0;

	private String margins = "";

	private String penalty = "";

	private String taskId = "";

	private String reward = "";

	private String orderTime = "";

	private String imgUrl = "";

	private String taskName = "";

	/**
	 * totalNum and taskCount both start at 0.
	 */
	private int totalNum = 0, taskCount = 0;

	private String couponInfo = "", limitInfo = "";

	/**
	 * Takes AppConfig.platformOne when the instance is created. setAdsType replaces it for this
	 * item only.
	 */
	private String adsType = AppConfig.platformOne;

	/**
	 * No initializer, so this flag defaults to 0.
	 */
	private int isRecommandTask;

	private String bqNum = "";

    public String getBqNum() {
        return bqNum;
    }
    
	/**
	 * Parses bqNum, falling back to zero when it is empty or not a number.
	 */
	public BigDecimal getBqNumBigDecimal() {
		// Starting at ZERO lets both the empty case and a failed parse return the same value.
		BigDecimal i = BigDecimal.ZERO;
		if (TextUtils.isEmpty(bqNum)) {
			return i;
		}

		// The parsed value keeps the scale of the text, so "12.50" gives scale 2 and equals()
		// reports it unequal to a parsed "12.5". Compare results with compareTo. Surrounding
		// spaces, as in " 5", make the constructor throw, so i stays ZERO.
		try {
			i = new BigDecimal(bqNum);
		} catch (Exception e) {
		}

		return i;
	}

    public void setBqNum(String bqNum) {
        this.bqNum = bqNum;
    }

    public int getIsRecommandTask() {
		return isRecommandTask;
	}

	public void setIsRecommandTask(int isRecommandTask) {
		this.isRecommandTask = isRecommandTask;
	}

	public String getBriefDesc() {
		return briefDesc;
	}

	public void setBriefDesc(String briefDesc) {
		this.briefDesc = briefDesc;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public String getAdsType() {
		return adsType;
	}

	public void setAdsType(String adsType) {
		this.adsType = adsType;
	}

	public String getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}

	public String getLimitInfo() {
		return limitInfo;
	}

	public void setLimitInfo(String limitInfo) {
		this.limitInfo = limitInfo;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getMargins() {
		return margins;
	}

	public void setMargins(String margins) {
		this.margins = margins;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * Compares taskId only; an item with a null taskId equals only itself. hashCode is derived from
	 * taskId to match.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof TaskBaseItem)) {
			return false;
		} else {
			TaskBaseItem node = (TaskBaseItem) o;
			// With taskId set, a node whose taskId is null compares unequal because
			// String.equals(null) is false. Example: taskId "42" on both sides gives true, and
			// "42" against "43" gives false.
			return this.taskId != null ? this.taskId.equals(node.getTaskId()) : node == this;
		}
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0. Since a null-id item equals only itself, equal items always share
		// a hash.
		return taskId == null ? 0 : taskId.hashCode();
	}

}
