/*
 * Models one page of account task rows, read from outer to inner: the outer class holds paging
 * data and a list of Rows, each Rows can hold a ShopDto, and each ShopDto holds a list of Parters.
 * Every String getter turns null into an empty string and both List getters turn null into a new
 * empty ArrayList, so callers can chain reads without null checks; getShopDto is the exception and
 * can return null. Int fields default to 0 and setters store values unchanged.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.util.ArrayList;
import java.util.List;

public class DistributionAccountModel {

    /**
     * Paging values: page and totalPage are ints defaulting to 0, while maxId and timestamp are
     * strings that read back as "" when unset.
     */
    private String maxId;
    private int page;
    /**
     * The list object is kept exactly as passed to setRows, so later changes to that list by its
     * owner show through getRows.
     */
    private List<Rows> rows;
    private String timestamp;
    private int total;
    private int totalPage;

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public String getMaxId() {
        // An empty result means either unset or set to ""; callers cannot tell those two apart.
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

    public List<Rows> getRows() {
        // When rows is null a fresh list is made on every call and not stored, so adding to the
        // result changes nothing: getRows().add(r) followed by getRows().size() still gives 0.
        // Call setRows first if the list must be filled in place.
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
     * One task row; all its String getters share the null-to-empty rule, while settleStatus and
     * taskType are ints that read as 0 when absent.
     */
    public static class Rows {

        private String beginTime;
        private String days;
        private String finishDays;
        private String id;
        private String joinFee;
        private String joinTime;
        private String logoSmallUrl;
        /**
         * Held as a String here, unlike the int receiveCount in DisCustomTransModel.
         */
        private String receiveCount;
        private int settleStatus;
        /**
         * Nested shop object; shopId is also kept separately, and nothing here keeps it equal to
         * any ShopDto field.
         */
        private ShopDto shopDto;
        private String shopId;
        /**
         * status is a String while settleStatus is an int; an absent status reads as "" and an
         * absent settleStatus as 0.
         */
        private String status;
        private String taskId;
        private String taskName;
        private int taskType;

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBeginTime() {
            return beginTime == null ? "" : beginTime;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getDays() {
            return days == null ? "" : days;
        }

        public void setFinishDays(String finishDays) {
            this.finishDays = finishDays;
        }

        public String getFinishDays() {
            return finishDays == null ? "" : finishDays;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setJoinFee(String joinFee) {
            this.joinFee = joinFee;
        }

        public String getJoinFee() {
            return joinFee == null ? "" : joinFee;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getJoinTime() {
            return joinTime == null ? "" : joinTime;
        }

        public void setLogoSmallUrl(String logoSmallUrl) {
            this.logoSmallUrl = logoSmallUrl;
        }

        public String getLogoSmallUrl() {
            return logoSmallUrl == null ? "" : logoSmallUrl;
        }

        public void setReceiveCount(String receiveCount) {
            this.receiveCount = receiveCount;
        }

        public String getReceiveCount() {
            return receiveCount == null ? "" : receiveCount;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public void setShopDto(ShopDto shopDto) {
            this.shopDto = shopDto;
        }

        /**
         * Unlike the other getters there is no fallback, so this returns null when no shop was
         * set; callers must check it before reading ShopDto fields.
         */
        public ShopDto getShopDto() {
            return shopDto;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopId() {
            return shopId == null ? "" : shopId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskName() {
            return taskName == null ? "" : taskName;
        }

        /**
         * Plain int access; 0 is returned both when unset and when set to 0, so the two cases
         * cannot be told apart.
         */
        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

    }

    /**
     * Shop data attached to a row; its three int fields (certifyLevel, certifyType, merchantType)
     * default to 0 and every String getter returns "" for null.
     */
    public static class ShopDto {

        private String appCover;
        private int certifyLevel;
        private int certifyType;
        private String cover;
        private String falseOnePenaltyTen;
        private String logo;
        private String merchantNickName;
        private int merchantType;
        private String openTime;
        private String operationType;
        private List<Parters> parters;
        private String shopName;
        private String shopUserId;
        private String shopUsername;
        /**
         * thumbsCount is a String, so any arithmetic on it needs parsing and must handle the empty
         * string returned when unset.
         */
        private String thumbsCount;
        private String wapShopIndexPage;
        private String webShopIndexPage;

        public void setAppCover(String appCover) {
            this.appCover = appCover;
        }

        public String getAppCover() {
            return appCover == null ? "" : appCover;
        }

        public void setCertifyLevel(int certifyLevel) {
            this.certifyLevel = certifyLevel;
        }

        public int getCertifyLevel() {
            return certifyLevel;
        }

        public void setCertifyType(int certifyType) {
            this.certifyType = certifyType;
        }

        public int getCertifyType() {
            return certifyType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setFalseOnePenaltyTen(String falseOnePenaltyTen) {
            this.falseOnePenaltyTen = falseOnePenaltyTen;
        }

        public String getFalseOnePenaltyTen() {
            return falseOnePenaltyTen == null ? "" : falseOnePenaltyTen;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public void setMerchantNickName(String merchantNickName) {
            this.merchantNickName = merchantNickName;
        }

        public String getMerchantNickName() {
            return merchantNickName == null ? "" : merchantNickName;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getOpenTime() {
            return openTime == null ? "" : openTime;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getOperationType() {
            return operationType == null ? "" : operationType;
        }

        public void setParters(List<Parters> parters) {
            this.parters = parters;
        }

        public List<Parters> getParters() {
            // Same rule as getRows: a null list yields a new, unstored empty ArrayList each call,
            // so looping over the result works but additions to it are lost.
            return parters == null ? new ArrayList<Parters>() : parters;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName == null ? "" : shopName;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public String getShopUserId() {
            return shopUserId == null ? "" : shopUserId;
        }

        public void setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
        }

        public String getShopUsername() {
            return shopUsername == null ? "" : shopUsername;
        }

        public void setThumbsCount(String thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public String getThumbsCount() {
            return thumbsCount == null ? "" : thumbsCount;
        }

        /**
         * The wap and web page fields are separate values; neither getter falls back to the other
         * when one is missing.
         */
        public void setWapShopIndexPage(String wapShopIndexPage) {
            this.wapShopIndexPage = wapShopIndexPage;
        }

        public String getWapShopIndexPage() {
            return wapShopIndexPage == null ? "" : wapShopIndexPage;
        }

        public void setWebShopIndexPage(String webShopIndexPage) {
            this.webShopIndexPage = webShopIndexPage;
        }

        public String getWebShopIndexPage() {
            return webShopIndexPage == null ? "" : webShopIndexPage;
        }

    }

    /**
     * Entry in ShopDto's parters list; all four fields are strings read back as "" when null.
     */
    public static class Parters {

        private String logo;
        private String shopName;
        private String userId;
        private String userName;

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName == null ? "" : shopName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

    }
}
