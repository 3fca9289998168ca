/*
 * Models one page of task records: the outer object holds paging data and a list of Rows, each
 * Rows entry describes one task with its amounts and a ShopDto, and each ShopDto lists its
 * Parters. The classes only store values and play no part in loading or paging. Getters spare
 * callers null checks: String getters return "" for null and list getters return a new empty
 * ArrayList. Int fields and Rows.getShopDto return what was stored, which is 0 or null when unset.
 * Setters store references as given, with no copying or checking.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so every field starts at null or 0 until a setter runs.
 */
public class DistributionHallInfo {

    /**
     * Read back as "" when unset, so callers cannot tell a missing maxId from an empty one.
     */
    private String maxId;

    /**
     * page, total and totalPage are plain ints. 0 is both the unset value and a real count, so a
     * fresh object reads as page 0 of 0 with 0 items.
     */
    private int page;

    /**
     * Holds whatever list setRows received. The object neither copies nor sorts it.
     */
    private List<Rows> rows;

    private String timestamp;

    private int total;

    private int totalPage;

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public String getMaxId() {
        // Maps null to "" so the value can be used as text directly.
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
        // The empty list returned for a null field is a new object and is not stored. Adding rows
        // to it leaves the model unchanged, and two calls return different lists, so attach rows
        // with setRows.
        return rows == null ? new ArrayList<Rows>() : rows;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        // The timestamp is kept as text and never parsed here. "" stands for unset.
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
     * One task entry. Every String getter here maps null to "", so number-like fields such as
     * bqDaily, rmbDaily, stock, receiveCount or videoSecond come back as "" when absent. Check
     * them before parsing: Integer.parseInt, for one, throws on "".
     */
    public static class Rows {

        private String auditTime;

        /**
         * The bq- and rmb-prefixed amounts each come in daily, one-time and subsidy forms, all
         * kept as unparsed text.
         */
        private String bqDaily;

        private String bqOnetime;

        private String bqSubsidy;

        private String campaignUrl;

        private String createTime;

        /**
         * goods and goodsLst are separate strings. Nothing here relates them or splits either into
         * items, and the same holds for problems and problemsLst.
         */
        private String goods;

        private String goodsLst;

        private String id;

        private String joinFee;

        private String logoBigUrl;

        private String logoSmallUrl;

        private String modifyTime;

        /**
         * Times such as auditTime, createTime, modifyTime, onlineTime and offlineTime are plain
         * strings, not parsed or compared in this class.
         */
        private String offlineTime;

        private String onlineTime;

        private String packageId;

        private String penalty;

        private String problems;

        private String problemsLst;

        private String reason;

        private String receiveCount;

        private String rmbDaily;

        private String rmbOnetime;

        private String rmbSubsidy;

        /**
         * The nested shop object is not defaulted like the String fields, so getShopDto can return
         * null.
         */
        private ShopDto shopDto;

        private String shopId;

        private String shopName;

        /**
         * Kept as a String here, while DistributionGoodsModel keeps its status as an int. Compare
         * it as text.
         */
        private String status;

        private String stock;

        private String studySecond;

        private String taskCycle;

        private String taskDesc;

        private String taskName;

        private String validCycle;

        private String videoId;

        private String videoSecond;

        private String weight;

        /**
         * The only non-String field of Rows. It reads 0 when unset.
         */
        private int taskType;

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditTime() {
            return auditTime == null ? "" : auditTime;
        }

        public void setBqDaily(String bqDaily) {
            this.bqDaily = bqDaily;
        }

        public String getBqDaily() {
            return bqDaily == null ? "" : bqDaily;
        }

        public void setBqOnetime(String bqOnetime) {
            this.bqOnetime = bqOnetime;
        }

        public String getBqOnetime() {
            return bqOnetime == null ? "" : bqOnetime;
        }

        public void setBqSubsidy(String bqSubsidy) {
            this.bqSubsidy = bqSubsidy;
        }

        public String getBqSubsidy() {
            return bqSubsidy == null ? "" : bqSubsidy;
        }

        public void setCampaignUrl(String campaignUrl) {
            this.campaignUrl = campaignUrl;
        }

        public String getCampaignUrl() {
            return campaignUrl == null ? "" : campaignUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public String getGoods() {
            return goods == null ? "" : goods;
        }

        public void setGoodsLst(String goodsLst) {
            this.goodsLst = goodsLst;
        }

        public String getGoodsLst() {
            return goodsLst == null ? "" : goodsLst;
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

        public void setLogoBigUrl(String logoBigUrl) {
            this.logoBigUrl = logoBigUrl;
        }

        public String getLogoBigUrl() {
            return logoBigUrl == null ? "" : logoBigUrl;
        }

        public void setLogoSmallUrl(String logoSmallUrl) {
            this.logoSmallUrl = logoSmallUrl;
        }

        public String getLogoSmallUrl() {
            return logoSmallUrl == null ? "" : logoSmallUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime == null ? "" : modifyTime;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public String getOfflineTime() {
            return offlineTime == null ? "" : offlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getOnlineTime() {
            return onlineTime == null ? "" : onlineTime;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageId() {
            return packageId == null ? "" : packageId;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getPenalty() {
            return penalty == null ? "" : penalty;
        }

        public void setProblems(String problems) {
            this.problems = problems;
        }

        public String getProblems() {
            return problems == null ? "" : problems;
        }

        public void setProblemsLst(String problemsLst) {
            this.problemsLst = problemsLst;
        }

        public String getProblemsLst() {
            return problemsLst == null ? "" : problemsLst;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setReceiveCount(String receiveCount) {
            this.receiveCount = receiveCount;
        }

        public String getReceiveCount() {
            return receiveCount == null ? "" : receiveCount;
        }

        public void setRmbDaily(String rmbDaily) {
            this.rmbDaily = rmbDaily;
        }

        public String getRmbDaily() {
            return rmbDaily == null ? "" : rmbDaily;
        }

        public void setRmbOnetime(String rmbOnetime) {
            this.rmbOnetime = rmbOnetime;
        }

        public String getRmbOnetime() {
            return rmbOnetime == null ? "" : rmbOnetime;
        }

        public void setRmbSubsidy(String rmbSubsidy) {
            this.rmbSubsidy = rmbSubsidy;
        }

        public String getRmbSubsidy() {
            return rmbSubsidy == null ? "" : rmbSubsidy;
        }

        public void setShopDto(ShopDto shopDto) {
            this.shopDto = shopDto;
        }

        /**
         * Returns null when no shop was set. Check for null before reading shop details.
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

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName == null ? "" : shopName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        /**
         * "" when unset, not "0". A caller showing stock counts must treat "" as unknown.
         */
        public String getStock() {
            return stock == null ? "" : stock;
        }

        public void setStudySecond(String studySecond) {
            this.studySecond = studySecond;
        }

        public String getStudySecond() {
            return studySecond == null ? "" : studySecond;
        }

        public void setTaskCycle(String taskCycle) {
            this.taskCycle = taskCycle;
        }

        public String getTaskCycle() {
            return taskCycle == null ? "" : taskCycle;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTaskDesc() {
            return taskDesc == null ? "" : taskDesc;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskName() {
            return taskName == null ? "" : taskName;
        }

        public void setValidCycle(String validCycle) {
            this.validCycle = validCycle;
        }

        public String getValidCycle() {
            return validCycle == null ? "" : validCycle;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId == null ? "" : videoId;
        }

        public void setVideoSecond(String videoSecond) {
            this.videoSecond = videoSecond;
        }

        public String getVideoSecond() {
            return videoSecond == null ? "" : videoSecond;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight == null ? "" : weight;
        }

        /**
         * Returns the stored code as is, with no mapping through DistributionType as
         * DistributionGoodsModel does.
         */
        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

    }

    /**
     * Shop details for one row. Unlike the String fields, the three ints certifyLevel, certifyType
     * and merchantType are returned exactly as stored, 0 when unset, and nothing here combines
     * them.
     */
    public static class ShopDto {

        private String appCover;

        private int certifyLevel;

        private int certifyType;

        private String cover;

        /**
         * Kept as opaque text. This class neither parses nor interprets it.
         */
        private String falseOnePenaltyTen;

        private String logo;

        private String merchantNickName;

        private int merchantType;

        private String openTime;

        private String operationType;

        /**
         * List of partner entries. Its getter supplies an empty list when the field is null.
         */
        private List<Parters> parters;

        private String shopName;

        private String shopUserId;

        private String shopUsername;

        private String thumbsCount;

        /**
         * The wap and web index pages read back as "" when unset, so code that opens a page must
         * test for "" rather than null.
         */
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
            // Same rule as getRows: on null it returns a new empty list that is never stored, so
            // changes to that list are lost.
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
     * One partner of a shop. All four fields are text and read back as "" when unset.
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

        /**
         * "" when unset, so code that looks up partners by userId needs to skip empty ids.
         */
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
