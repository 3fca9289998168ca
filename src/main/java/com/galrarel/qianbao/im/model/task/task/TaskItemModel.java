/*
 * Describes one task in a list as a Serializable bean. It shares the core task fields of
 * TaskItem820 and adds booking, reservation, receive-time, end-time and remaining-days fields. It
 * does not extend QBDataModel and declares no serialVersionUID, so the JVM derives one from the
 * class structure; any added or removed member changes it. getBqNumBigDecimal turns the integer
 * bqNum into a BigDecimal.
 */
package com.galrarel.qianbao.im.model.task.task;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 任务列表信息
 *
 */
public class TaskItemModel implements Serializable {
	/**
	 * @param bqNum 任务宝券总数
	 * @param level 客户可领取该任务最低级别 0-普通会员 1-微商 2-导购 3-推客 11-搜客管理员
	 * @param reward 任务宝券值；
	 * @param taskName 任务名称
	 * @param taskId 任务id
	 * @param taskType 任务类型. 1 广告 2. 推广
	 * @param margins 报名金额
	 * @param adsType 广告类型 1广告热门推荐(超级任务) 2广告滚动 3 任务推荐 4横幅(特殊) 5新手任务
	 * @param imgUrl  图片地址
	 * @param totalNum  任务总数
	 * @param cpaImgUrl cpa任务类型
	 * @param taskCount 返回记录数
	 * @param isRecommandTask 是否推荐任务,0否,1是.
	 * @param orderTime	预约时间,如果为预约任务即isOrderTask为1时该字段才存在值
	 */
	
	//自定义属性，是否为预约任务 
	private int isOrderTask;
	
	//自定义属性特殊任务 如新手任务的子任务类型
	private int subType;	
	
	//这个是在任务中心使用的参数，领取的时间用来计算过期的剩余时间
	private String receiveTime;
	
	/**
	 * bqNum is an int while reward and margins are strings; only bqNum has a numeric helper,
	 * getBqNumBigDecimal.
	 */
	private int bqNum;
    private int level;
    private String reward;
    private String taskName;
    private int taskId;
    private int taskType;
    private String margins;
    /**
     * adsType and totalNum are strings, so the numeric codes in the field notes must be compared
     * as text or parsed first.
     */
    private String adsType;
    private String imgUrl;
    private String totalNum;
    private String cpaImgUrl;
    //报名说明和结束时间
    private String appointFee;
    /**
     * endTime and receiveTime are kept as raw strings; no date parsing happens in this class.
     */
    private String endTime;
    
    //任务中心的领取的任务剩余天数
    private int days;
    
    /**
     * isReserve is stored separately from isOrderTask; nothing here keeps the two in step.
     */
    private int isReserve;

    /**任务类表总条数(如果为0说明其特殊类型)*/
    private int taskCount;

    /**是否推荐任务,0否,1是.(该字段用于区分精选任务与其他任务如新手任务banner等,在精选任务中该字段值都为1)**/
    private int isRecommandTask;

    /**预约时间,如果为预约任务即isOrderTask为1时该字段才存在值**/
	private String orderTime;
	
	public String getAppointFee() {
		return appointFee;
	}
	public void setAppointFee(String appointFee) {
		this.appointFee = appointFee;
	}
	
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    
	/**
	 * The field notes say orderTime carries a value only when this is 1. The class itself enforces
	 * nothing, so a caller reading orderTime needs to check this flag too.
	 */
	public int getIsOrderTask() {
		return isOrderTask;
	}
	public void setIsOrderTask(int isOrderTask) {
		this.isOrderTask = isOrderTask;
	}
	
	public String getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	public int getIsReserve() {
		return isReserve;
	}
	public void setIsReserve(int isReserve) {
		this.isReserve = isReserve;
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

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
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
     * days is stored as given; it is not derived from receiveTime or endTime here.
     */
    public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	
    /**
     * Same conversion as in TaskItem820: the string built from an int is never empty and new
     * BigDecimal(int) cannot fail. For example, bqNum 80 yields exactly 80 with scale 0.
     */
    public BigDecimal getBqNumBigDecimal() {
        BigDecimal result = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(""+bqNum)) {
            try {
                result = new BigDecimal(bqNum);
            } catch (Exception e) {
            }
        }
        return result;
    }
}
