/*
 * Models a collected task ad: its ids, name, remaining, total and done counts, reward, type codes
 * and image URL. It also acts as a container, through a nested data instance and a dataList of the
 * same type. bqNum is kept as text and turned into a BigDecimal on demand, falling back to zero.
 * equals and hashCode both key on taskId, so an instance built from only a taskId can find or
 * remove a full one in lists and hash sets. The only constructor takes a taskId, so the class has
 * no no-argument constructor.
 */
package com.galrarel.qianbao.im.model;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 任务广告收藏
 */
public class TaskCollection extends QBDataModel {

    private String id;

    public String getBqNum() {
        return bqNum;
    }

    /**
     * Parses bqNum again on each call. Null, an empty string, or text BigDecimal rejects, such as
     * "12a", yields BigDecimal.ZERO. "12.50" yields 12.50 with its scale of 2 kept.
     */
    public BigDecimal getBqNumBigDecimal() {
        BigDecimal ret = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(bqNum)) {
            // Any parse failure is swallowed, so callers get a number and never an exception.
            try {
                ret = new BigDecimal(bqNum);

            } catch (Exception e) {
                
            }
        }
        return ret;
    }

    public void setBqNum(String bqNum) {
        this.bqNum = bqNum;
    }

    /**
     * Defaults to the empty string rather than null, which getBqNumBigDecimal maps to zero.
     */
    private String bqNum = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String taskName; // 任务名称

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getMargins() {
        return margins;
    }

    public void setMargins(int margins) {
        this.margins = margins;
    }

    private int margins; // 剩余任务数

    public int getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }

    private int totalReward; // 总奖励

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    private int totalNum; // 总任务数

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    private int taskCount; // 任务的次数

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    private int adsType; // 任务类型 0 无 1 限制地理模式 2 微信分享

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl; // 任务图片

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    private String taskId; // 任务id

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;

    }

    private int taskType;// 任务类型

    public int getIsRecommandTask() {
        return isRecommandTask;
    }

    public void setIsRecommandTask(int isRecommandTask) {
        this.isRecommandTask = isRecommandTask;
    }

    private int isRecommandTask;

    /**
     * 任务收藏信息的浅层拷贝
     * 
     */
    public TaskCollection(String taskId) {
        // Only taskId is set. The other fields stay at their defaults, except bqNum, whose
        // initializer makes it the empty string. This is enough for equals and hashCode, which
        // read taskId alone.
        this.taskId = taskId;
    }

    /**
     * Nested instance of the same type, null until set. It takes no part in toString, equals or
     * hashCode.
     */
    private TaskCollection data;

    public TaskCollection getData() {
        return data;
    }

    public void setData(TaskCollection data) {
        this.data = data;
    }

    /**
     * Holds further TaskCollection items. Like data, it is left out of toString, equals and
     * hashCode.
     */
    private ArrayList<TaskCollection> dataList;

    public ArrayList<TaskCollection> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TaskCollection> dataList) {
        this.dataList = dataList;
    }

    /**
     * Omits bqNum, data and dataList.
     */
    @Override
    public String toString() {
        return "TaskCollection [id=" + id + ", taskName=" + taskName + ", margins=" + margins + ", totalReward="
                + totalReward + ", totalNum=" + totalNum + ", taskCount=" + taskCount + ", adsType=" + adsType
                + ", imgUrl=" + imgUrl + ", taskId=" + taskId + ", taskType=" + taskType + ", isRecommandTask="
                + isRecommandTask + "]";
    }

    /**
     * Equal when the taskIds match, otherwise compared by identity. A null taskId is compared
     * by identity. hashCode follows taskId.
     */
    @Override
    public boolean equals(Object o) {
        // For example, two instances made with new TaskCollection("t1") are equal even if their
        // names or counts differ. Checking this.taskId for null first keeps the call from
        // throwing.
        return (o instanceof TaskCollection) && this.taskId != null && this.taskId.equals(((TaskCollection) o).getTaskId()) ? true
                : super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals for non-null taskIds: equal ids give equal hashes, as hash sets and maps
        // require.
        return taskId != null ? taskId.hashCode() : super.hashCode();
    }
}
