/*
 * Carries a list of recommended tasks together with balance and total figures, as a response
 * extending QBDataResponse. The static nested TasksRecommendItem holds each task's own count,
 * days, money and reward strings. The outer class keeps leaveMoney, taskMoney and the totals at
 * the top level. All money and reward values are strings, and nothing here sums items into the
 * totals; each is stored as given.
 */
package com.galrarel.qianbao.im.model.task.task;

import com.galrarel.qianbao.im.model.QBDataResponse;

import java.util.List;

//用于推荐任务活动
public class TasksRecommendModel extends QBDataResponse {

    /**
     * Package-private with no initializer, so it is null until setListResult runs; getListResult
     * returns this list itself.
     */
    List<TasksRecommendItem> listResult;

    /**
     * Static, so items are created without an outer instance. Unlike the other task models, it
     * implements neither Serializable nor any base model type.
     */
    public static class TasksRecommendItem {
        private int count;
        // 提交时间
        private int days;
        /**
         * id is a string here, while the other task models keep task ids as ints, so matching ids
         * across them needs conversion.
         */
        private String id;
        //账户余额
        private String leaveMoney;
        private String margins;
        /**
         * 任务名称
         */
        private String name;
        private String picture;
        // 预估任务宝券,元单位的
        private String reward;
        /**
         * rewardBaoquan sits beside reward as a separate string. No conversion between them
         * happens here, so each must be set on its own.
         */
        private String rewardBaoquan;
        private int taskType;
        private String totalNum;
        //总任务宝券
        private String totalReward;
        private String totalRewardBaoquan;
        private String totalMargins;
        /**
         * Starts at -1 rather than Java's default 0, so an item whose status was never set reads
         * -1.
         */
        private int status = -1;
        /**海报详细，显示位置  1：首页，专区展示， 2：首页，模块展示 3：首页，搜索入口**/
        private int sequence;
        private int subTaskType;
        public int getCount() {
            return count;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public int getDays() {
            return days;
        }
        public void setDays(int days) {
            this.days = days;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getLeaveMoney() {
            return leaveMoney;
        }
        public void setLeaveMoney(String leaveMoney) {
            this.leaveMoney = leaveMoney;
        }
        public String getMargins() {
            return margins;
        }
        public void setMargins(String margins) {
            this.margins = margins;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getPicture() {
            return picture;
        }
        public void setPicture(String picture) {
            this.picture = picture;
        }
        public String getReward() {
            return reward;
        }
        public void setReward(String reward) {
            this.reward = reward;
        }
        public String getRewardBaoquan() {
            return rewardBaoquan;
        }
        public void setRewardBaoquan(String rewardBaoquan) {
            this.rewardBaoquan = rewardBaoquan;
        }
        public int getTaskType() {
            return taskType;
        }
        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
        public String getTotalNum() {
            return totalNum;
        }
        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
        public String getTotalReward() {
            return totalReward;
        }
        public void setTotalReward(String totalReward) {
            this.totalReward = totalReward;
        }
        public String getTotalRewardBaoquan() {
            return totalRewardBaoquan;
        }
        public void setTotalRewardBaoquan(String totalRewardBaoquan) {
            this.totalRewardBaoquan = totalRewardBaoquan;
        }
        public String getTotalMargins() {
            return totalMargins;
        }
        public void setTotalMargins(String totalMargins) {
            this.totalMargins = totalMargins;
        }

        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
		/**
		 * Defaults to 0, which lies outside the 1 to 3 positions in the field note, so an unset
		 * item matches none of them.
		 */
		public int getSequence() {
			return sequence;
		}
		public void setSequence(int sequence) {
			this.sequence = sequence;
		}
		public int getSubTaskType() {
			return subTaskType;
		}
		public void setSubTaskType(int subTaskType) {
			this.subTaskType = subTaskType;
		}
    }
    /**
     * These top-level figures share names with item fields but are separate values; the class
     * never derives them from listResult.
     */
    private String leaveMoney;
    private String taskMoney;
    private String totalMargins;
    private String totalReward;
    private String totalRewardBaoquan;
    public List<TasksRecommendItem> getListResult() {
        return listResult;
    }
    public void setListResult(List<TasksRecommendItem> listResult) {
        this.listResult = listResult;
    }
    public String getLeaveMoney() {
        return leaveMoney;
    }
    public void setLeaveMoney(String leaveMoney) {
        this.leaveMoney = leaveMoney;
    }
    public String getTaskMoney() {
        return taskMoney;
    }
    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }
    public String getTotalMargins() {
        return totalMargins;
    }
    public void setTotalMargins(String totalMargins) {
        this.totalMargins = totalMargins;
    }
    public String getTotalReward() {
        return totalReward;
    }
    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }
    public String getTotalRewardBaoquan() {
        return totalRewardBaoquan;
    }
    public void setTotalRewardBaoquan(String totalRewardBaoquan) {
        this.totalRewardBaoquan = totalRewardBaoquan;
    }

}
