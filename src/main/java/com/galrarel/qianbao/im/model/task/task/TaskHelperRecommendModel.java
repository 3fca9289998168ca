/*
 * Carries the figures and recommendations for a task-helper screen as one data model. Per-category
 * task counts are held as strings, so callers parse them before doing arithmetic. Beside them sit
 * a single recommended TaskItemModel, a list of them, a personalized DistributionDetailItem and a
 * TaskHotTopModel leaderboard. Only subStatus has a non-default start value; every object field
 * starts null until its setter runs.
 */
package com.galrarel.qianbao.im.model.task.task;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class TaskHelperRecommendModel extends QBDataModel {
	
	/**
	 * 任务助手页面推荐任务实体类
	 * @param artTaskCount 推广方式任务数
	 * @param superTaskCount 超级任务数
	 * @param grabTaskCount 抢单任务数
	 * @param myCompleteTaskCount 个人完成任务数
	 * @param userAverageTaskCount 人均领取任务数
	 * @param todayReconDto 今日推荐任务实体类
	 * @param taskHotTop 奖励达人榜实体类
	 */
	//新任务
	private String newestCount;
	//推广方式
	private String artTaskCount;
	//广告任务
	private String advCount;
	//超级任务
	private String superTaskCount;
	//抢单任务
	private String grabTaskCount;
	//个人完成任务
	private String myCompleteTaskCount;
	//人均领取任务
	private String userAverageTaskCount;
	
	//今日推荐任务
	private TaskItemModel todayReconDto;
	//个性化推荐任务
	private DistributionDetailItem customDto;
	//奖励达人榜
	private TaskHotTopModel taskHotTop;
	
	/**
	 * Starts at 1, which the inline note treats as subscribed, so a model whose value was never
	 * set reads as subscribed rather than as 0.
	 */
	private int subStatus = 1;//默认为已经订阅
	//今日推荐任务列表
	private ArrayList<TaskItemModel> todayReconDtoList;
	
	
	
	/**
	 * Has no initializer, so this returns null, not an empty list, until setTodayReconDtoList
	 * runs. When set, it returns the stored list itself.
	 */
	public ArrayList<TaskItemModel> getTodayReconDtoList() {
		return todayReconDtoList;
	}
	public void setTodayReconDtoList(ArrayList<TaskItemModel> todayReconDtoList) {
		this.todayReconDtoList = todayReconDtoList;
	}
	public String getAdvCount() {
		return advCount;
	}
	public void setAdvCount(String advCount) {
		this.advCount = advCount;
	}
	public String getNewestCount() {
		return newestCount;
	}
	public void setNewestCount(String newestCount) {
		this.newestCount = newestCount;
	}
	public String getArtTaskCount() {
		return artTaskCount;
	}
	/**
	 * shareCount is declared just below this getter; Java resolves fields across the whole class
	 * body, so the declaration order does not matter here.
	 */
	public String getShareCount() {
		return shareCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	//分享任务
	private String shareCount;
	public int getSubStatus() {
		return subStatus;
	}
	public void setSubStatus(int subStatus) {
		this.subStatus = subStatus;
	}
	/**
	 * As with shareCount, agentCount is declared after its accessors and starts null like the
	 * other count strings.
	 */
	public String getAgentCount() {
		return agentCount;
	}
	public void setAgentCount(String agentCount) {
		this.agentCount = agentCount;
	}
	
	private String agentCount;
	
	
	public String getSuperTaskCount() {
		return superTaskCount;
	}
	public void setSuperTaskCount(String superTaskCount) {
		this.superTaskCount = superTaskCount;
	}
	public String getGrabTaskCount() {
		return grabTaskCount;
	}
	public void setGrabTaskCount(String grabTaskCount) {
		this.grabTaskCount = grabTaskCount;
	}
	public String getMyCompleteTaskCount() {
		return myCompleteTaskCount;
	}
	public void setMyCompleteTaskCount(String myCompleteTaskCount) {
		this.myCompleteTaskCount = myCompleteTaskCount;
	}
	public String getUserAverageTaskCount() {
		return userAverageTaskCount;
	}
	public void setUserAverageTaskCount(String userAverageTaskCount) {
		this.userAverageTaskCount = userAverageTaskCount;
	}
	public TaskItemModel getTodayReconDto() {
		return todayReconDto;
	}
	public void setTodayReconDto(TaskItemModel todayReconDto) {
		this.todayReconDto = todayReconDto;
	}
	public DistributionDetailItem getCustomDto() {
		return customDto;
	}
	public void setCustomDto(DistributionDetailItem customDto) {
		this.customDto = customDto;
	}
	public void setArtTaskCount(String artTaskCount) {
		this.artTaskCount = artTaskCount;
	}
	public TaskHotTopModel getTaskHotTop() {
		return taskHotTop;
	}
	public void setTaskHotTop(TaskHotTopModel taskHotTop) {
		this.taskHotTop = taskHotTop;
	}
	
}
