/*
 * Holds one page of a task list together with its paging counters, filled through the setters.
 * Each String getter turns null into "" and getRows turns null into an empty list, so readers need
 * no null checks. The cost is that readers cannot tell a missing value from an empty one. Rows
 * carries the individual entries with the same null handling.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销任务列表（接任务）
 */
public class DistributionTaskRecorder {

    /**
     * maxId and timestamp are kept as the raw strings received, and nothing here parses or
     * compares them.
     */
    private String maxId;
    private int page;
    private List<Rows> rows;
    private String timestamp;
    private int total;
    private int totalPage;

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public String getMaxId() {
        return maxId == null ? "" : maxId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * A null rows yields a new ArrayList on each call that is never stored, so items added to it
     * are lost; call setRows to keep them. A non-null list is returned as is, so changing it
     * changes this object.
     */
    public List<Rows> getRows() {
        return rows == null ? new ArrayList<Rows>() : rows;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One task entry. action and settleStatus are ints that read 0 when never set. Every String
     * field's getter returns "" instead of null.
     */
    public static class Rows {

        private int action;
        private String bqSubsidy;
        private String dayStep;
        private String id;
        /**
         * Stored as a String rather than a boolean, so it holds whatever text is set, and
         * getIsTodayFinish returns "" when unset.
         */
        private String isTodayFinish;
        private String latestTime;
        private String rmbSubsidy;
        /**
         * No meaning is attached to the values here; an unset status reads as 0.
         */
        private int settleStatus;
        private String taskId;
        private String userId;
        private String userTaskId;

        public void setAction(int action) {
            this.action = action;
        }

        public int getAction() {
            return action;
        }

        public void setBqSubsidy(String bqSubsidy) {
            this.bqSubsidy = bqSubsidy;
        }

        public String getBqSubsidy() {
            return bqSubsidy == null ? "" : bqSubsidy;
        }
        public void setDayStep(String dayStep) {
            this.dayStep = dayStep;
        }

        public String getDayStep() {
            return dayStep == null ? "" : dayStep;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setIsTodayFinish(String isTodayFinish) {
            this.isTodayFinish = isTodayFinish;
        }

        public String getIsTodayFinish() {
            return isTodayFinish == null ? "" : isTodayFinish;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }

        public String getLatestTime() {
            return latestTime == null ? "" : latestTime;
        }

        public void setRmbSubsidy(String rmbSubsidy) {
            this.rmbSubsidy = rmbSubsidy;
        }

        public String getRmbSubsidy() {
            return rmbSubsidy == null ? "" : rmbSubsidy;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserTaskId(String userTaskId) {
            this.userTaskId = userTaskId;
        }

        public String getUserTaskId() {
            return userTaskId == null ? "" : userTaskId;
        }
    }
}
