/*
 * Describes a task as listed or shown in detail, extending TaskBaseItem with receive limits,
 * per-day count, days, area, batch and collect flags, and an active flag. It implements
 * ShareObject by answering that interface's queries from its own data: the task name as title, the
 * image URL as picture, a stored share URL, and QianbaoShare.getTaskShare() as description. Like
 * the other models, it can wrap one item in data or many in dataList alongside totalcount.
 */
package com.galrarel.qianbao.im.model.task;

import android.graphics.Bitmap;

import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.utils.share.ShareObject;

import java.util.ArrayList;

public class TaskDetailItem extends TaskBaseItem implements ShareObject {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 2206834596513887252L;

    /**
     * All start as "", even those holding counts, so a caller parsing them must handle the empty
     * case.
     */
    private String receiveTimes = "", oneDayNum = "", recommendDesc = "", receiveTaskLimit = "", taskBrowsePicCnt = "";

    private boolean isBatch = false;

    /**
     * Both start as "", so their getters return an empty string until set.
     */
    private String days = "", taskArea = "";

    private int totalcount = 0;

    /**
     * data holds one nested item and dataList many. Both are null until their setters run.
     */
    private TaskDetailItem data;
    
	private ArrayList<TaskDetailItem> dataList;

    /**
     * activeFlag starts at 1 while isCollect defaults to 0.
     */
    private int activeFlag = 1, isCollect;

    /**
     * No initializer, so getShareUrl returns null until setShareUrl is called.
     */
    private String shareUrl;

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getReceiveTimes() {
        return receiveTimes;
    }

    @Override
    public String getShareUrl(int type) {
        // The type argument is ignored, and every share type gets the same stored URL.
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setReceiveTimes(String receiveTimes) {
        this.receiveTimes = receiveTimes;
    }

    public String getOneDayNum() {
        return oneDayNum;
    }

    public void setOneDayNum(String oneDayNum) {
        this.oneDayNum = oneDayNum;
    }

    public String getReceiveTaskLimit() {
        return receiveTaskLimit;
    }

    public void setReceiveTaskLimit(String receiveTaskLimit) {
        this.receiveTaskLimit = receiveTaskLimit;
    }

    /**
     * return 任务图片浏览生效次数
     */
    public String getTaskBrowsePicCnt() {
        return taskBrowsePicCnt;
    }

    /**
     * 任务图片浏览生效次数
     */
    public void setTaskBrowsePicCnt(String taskBrowsePicCnt) {
        this.taskBrowsePicCnt = taskBrowsePicCnt;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setBatch(boolean isBatch) {
        this.isBatch = isBatch;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTaskArea() {
        return taskArea;
    }

    public void setTaskArea(String taskArea) {
        this.taskArea = taskArea;
    }

    public int getTotalcount()
    {
		return totalcount;
	}

	public void setTotalcount(int totalcount)
	{
		this.totalcount = totalcount;
	}
	
    public TaskDetailItem getData() {
        return data;
    }

    public void setData(TaskDetailItem data) {
        this.data = data;
    }
    
    public ArrayList<TaskDetailItem> getDataList()
	{
		return dataList;
	}

	public void setDataList(ArrayList<TaskDetailItem> dataList)
	{
		this.dataList = dataList;
	}

	@Override
    public int getShareType() {
        // Fixed at 1 for every task, whatever its fields hold.
        return 1;
    }

    @Override
    public String getSharePageTitle(int type) {
        // The same fixed page title for every share type. The type argument is ignored.
        return "任务分享";
    }

    @Override
    public String getShareTitle() {
        // The title comes from TaskBaseItem's taskName, so it is "" until a name is set.
        return getTaskName();
    }

    @Override
    public String getShareDesc(int type) {
        // Taken from QianbaoShare.getTaskShare() rather than this task's description field. The
        // type argument is ignored.
        return QianbaoShare.getTaskShare();
    }

    @Override
    public String getPictureUrl() {
        // The share picture is the task's imgUrl from TaskBaseItem.
        return getImgUrl();
    }

    @Override
    public Bitmap getPictureBitmap() {
        // No bitmap is supplied, so getPictureUrl is the only image source for a share.
        return null;
    }

    @Override
    public String getSource() {
        // Empty source text for every task.
        return "";
    }

    @Override
    public String getShareIntentType() {
        // A constant intent type shared by every task share.
        return "com.galrarel.qianbao.extra.TEXT_TASK";
    }

}
