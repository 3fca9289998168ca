/*
 * Describes one task entry as a data model and can also serve as a container for a page of
 * entries. The rows list and the nested data field are both typed as this same class, so instances
 * can nest: data holds another TaskItem820 whose rows hold more. getBqNumBigDecimal exposes the
 * integer bqNum as a BigDecimal for arithmetic.
 */
package com.galrarel.qianbao.im.model.task.task;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TaskItem820 extends QBDataModel  {
    /**
     * @param bqNum             任务宝券总数
     * @param level             客户可领取该任务最低级别 0-普通会员 1-微商 2-导购 3-推客 11-搜客管理员
     * @param reward            任务宝券值；
     * @param taskName          任务名称
     * @param taskId            任务id
     * @param taskType          任务类型. 1 广告 2. 推广
     * @param margins           报名金额
     * @param adsType           广告类型 1广告热门推荐(超级任务) 2广告滚动 3 任务推荐 4横幅(特殊) 5新手任务
     * @param imgUrl            图片地址
     * @param totalNum          任务总数
     * @param cpaImgUrl         cpa任务类型
     * @param taskCount         返回记录数
     * @param isRecommandTask   是否推荐任务,0否,1是.
     * @param orderTime         预约时间
     */
    private int bqNum;
    private int level;
    private String reward;
    private String taskName;
    private int taskId;
    private int taskType;
    private String margins;
    /**
     * adsType and totalNum are strings here, unlike the int fields of the same names in
     * HuodongDetail820. Comparisons therefore need string equality or parsing.
     */
    private String adsType;
    private String imgUrl;
    private String totalNum;
    private String cpaImgUrl;

    /**
     * Starts as an empty list, so getRows is non-null until setRows passes null. getRows returns
     * this list itself, so caller edits change the model.
     */
    private ArrayList<TaskItem820> rows = new ArrayList<TaskItem820>();

    /**
     * 任务类表总条数(如果为0说明其特殊类型)
     */
    private int taskCount;

    /**
     * 是否推荐任务,0否,1是.(该字段用于区分精选任务与其他任务如新手任务banner等,在精选任务中该字段值都为1)
     **/
    private int isRecommandTask;

    /**
     * 预约时间
     **/
    private String orderTime;

    /**
     * Holds another TaskItem820 and stays null until setData runs.
     */
    private TaskItem820 data;

    public TaskItem820 getData() {
        return data;
    }

    public void setData(TaskItem820 data) {
        this.data = data;
    }

    public ArrayList<TaskItem820> getRows() {
        return rows;
    }

    public void setRows(ArrayList<TaskItem820> rows) {
        this.rows = rows;
    }

    public int getBqNum() {
        return bqNum;
    }

    public void setBqNum(int bqNum) {
        this.bqNum = bqNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCpaImgUrl() {
        return cpaImgUrl;
    }

    public void setCpaImgUrl(String cpaImgUrl) {
        this.cpaImgUrl = cpaImgUrl;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getIsRecommandTask() {
        return isRecommandTask;
    }

    public void setIsRecommandTask(int isRecommandTask) {
        this.isRecommandTask = isRecommandTask;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Concatenating an int always yields at least one digit, so the emptiness test always passes,
     * and new BigDecimal(int) does not throw. The result is bqNum exactly with scale 0: 250
     * becomes 250 and the default 0 becomes 0.
     */
    public BigDecimal getBqNumBigDecimal() {
        BigDecimal result = BigDecimal.ZERO;
        if (!TextUtils.isEmpty("" + bqNum)) {
            try {
                result = new BigDecimal(bqNum);
            } catch (Exception e) {
            }
        }
        return result;
    }


}
