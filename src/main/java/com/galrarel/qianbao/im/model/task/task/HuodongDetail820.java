/*
 * Holds the full detail of one task or activity as a data model, and adapts it to the ShareObject
 * contract so a share flow can pull a title, link, description and picture from it. The share
 * getters only forward stored fields: the activity name becomes the title, shareUrl the link,
 * shareContent the description and activityImgUrl the picture. The page title, source, type and
 * intent type are constants. A data field can carry a nested instance of the same class.
 * getBqNumBigDecimal turns the extraReward text into a number for arithmetic. Being Serializable,
 * every non-transient field, including the lists and the nested data, takes part when an instance
 * is serialized.
 */
package com.galrarel.qianbao.im.model.task.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.share.ShareObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 任务详细信息
 *
 */

public class HuodongDetail820 extends QBDataModel implements ShareObject, Serializable {

    /**
     * Fixed so that serialized instances keep matching this class after edits; changing the value
     * makes previously serialized forms fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = -7078142399553737701L;

    /**
     * 分享类型
     */
    public String shareType;

    /**
     * Writes the public shareType field only; getShareType below does not read it, so setting this
     * changes nothing returned through the share contract.
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**是否是企业大V，1是，0否*/
    private int isQianbaoMerchant;

    /**
     * Nested instance of this same class; toString prints it through its own toString, so each
     * level of nesting appears inside the brackets of the level above.
     */
    private HuodongDetail820 data;
    /**
     * Starts as an empty string, so getShareDesc yields "" rather than null until a setter stores
     * something else.
     */
    private String shareContent = "";

    /**是否收藏，0：未收藏，1，已收藏*/
    private int isCollect;

    /**
     * 广告类型 1..广告热门推荐任务 2.广告滚动 3.任务推荐 4...横幅
     */
    private int adsType;

    /**
     * 活动参与总人数
     */
    private int totalNum;

    /**
     * 是不是不限人数的
     */
    private int oneDayNum;

    /**
     * 限制信息,是文字描述，不是日期格式
     */
    private String limitInfo = "";

    /**
     * 领取人数统计
     */
    private int receiveUserCount;

    /**
     * 商家用户Id
     */
    private int merchantUserId;

    /**
     * 商家是否认证
     */
    private int isCertified;

    /**
     * 分享出去的url
     */
    private String shareUrl;

    /**
     * 任务详情中的详细信息
     */
    private String activityDesc;

    /**
     * 图片url
     */
    private String activityImgUrl;

    /**
     * 活动名称
     */
    private String activityName;

    /**
     * 任务评论
     */
    private ArrayList<HuodongComment820> commentList = new ArrayList<HuodongComment820>();

    /**
     * 默认的任务宝券转让描述
     */
    private String defaultActivityDesc;

    /**
     * 额外奖励宝券值
     */
    private String extraReward;

    /**
     * 任务的商品列表
     */
    private ArrayList<HuodongGoods820> goodsList = new ArrayList<HuodongGoods820>();

    /**
     * 任务id
     */
    private int id;

    /**
     * 是否是线下
     */
    private int isOffline;

    /**
     * 是否过期：0、未过期；1、已过期
     */
    private int isOvertime;

    /**
     * 报名金额;(正)
     */
    private String margins;

    /**
     * 商家的商店名称
     */
    private String merchantName;

    /**
     * 不实际完成任务要求的罚款值;(正)
     */
    private String penalty;

    /**
     * 几人已经领取任务
     */
    private String receiveCount;

    /**
     * 任务宝券值
     */
    private String reward;

    /**
     * 预计任务有效时间
     */
    private String taskDays;

    /**
     * 1：推广方式，2：分享免费算命，3 红包，4 活动报名，5，教育课程
     */
    private int taskType;

    /**
     * 领取任务的人
     */
    private ArrayList<HuodongReceivePeople820> receiverList = new ArrayList<HuodongReceivePeople820>();

    /**
     * Kept apart from commentList; nothing here ties it to the list's size, so the two can differ.
     */
    private int commentTotalCount;

    /**
     * 分享任务的规则
     */
    private String shareRule = "";

    public int getIsQianbaoMerchant() {
        return isQianbaoMerchant;
    }

    public void setIsQianbaoMerchant(int isQianbaoMerchant) {
        this.isQianbaoMerchant = isQianbaoMerchant;
    }

    public HuodongDetail820 getData() {
        return data;
    }

    public void setData(HuodongDetail820 data) {
        this.data = data;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getOneDayNum() {
        return oneDayNum;
    }

    public void setOneDayNum(int oneDayNum) {
        this.oneDayNum = oneDayNum;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public int getReceiveUserCount() {
        return receiveUserCount;
    }

    public void setReceiveUserCount(int receiveUserCount) {
        this.receiveUserCount = receiveUserCount;
    }

    public int getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(int merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding or removing entries changes
     * this model. The list starts empty, so it is non-null unless setCommentList passes null.
     */
    public ArrayList<HuodongComment820> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<HuodongComment820> commentList) {
        this.commentList = commentList;
    }

    public String getDefaultActivityDesc() {
        return defaultActivityDesc;
    }

    public void setDefaultActivityDesc(String defaultActivityDesc) {
        this.defaultActivityDesc = defaultActivityDesc;
    }

    public String getExtraReward() {
        return extraReward;
    }

    public void setExtraReward(String extraReward) {
        this.extraReward = extraReward;
    }

    /**
     * Same live-list rule as the comment list: it starts empty and is shared with the caller
     * rather than copied.
     */
    public ArrayList<HuodongGoods820> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<HuodongGoods820> goodsList) {
        this.goodsList = goodsList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public int getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(int isOvertime) {
        this.isOvertime = isOvertime;
    }

    public String getMargins() {
        return margins;
    }

    public void setMargins(String margins) {
        this.margins = margins;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTaskDays() {
        return taskDays;
    }

    public void setTaskDays(String taskDays) {
        this.taskDays = taskDays;
    }

    /**
     * Also returns the stored list itself; it starts empty, so it is non-null until
     * setReceiverList passes null.
     */
    public ArrayList<HuodongReceivePeople820> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(ArrayList<HuodongReceivePeople820> receiverList) {
        this.receiverList = receiverList;
    }

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }

    @Override
    public String toString() {
        // Covers data and the core task fields. It leaves out the sharing, collection, limit,
        // merchant-id and count fields such as shareUrl, isCollect, limitInfo and totalNum.
        return "HuodongDetail820 [data=" + data + ", activityDesc="
                + activityDesc + ", activityImgUrl=" + activityImgUrl
                + ", activityName=" + activityName + ", commentList="
                + commentList + ", defaultActivityDesc=" + defaultActivityDesc
                + ", extraReward=" + extraReward + ", goodsList=" + goodsList
                + ", id=" + id + ", isOffline=" + isOffline + ", isOvertime="
                + isOvertime + ", margins=" + margins + ", merchantName="
                + merchantName + ", penalty=" + penalty + ", receiveCount="
                + receiveCount + ", reward=" + reward + ", taskDays="
                + taskDays + ", receiverList=" + receiverList + "]";
    }

    /**
     * Parses extraReward, not reward, into a BigDecimal. Null or empty text leaves the ZERO start
     * value. Text the BigDecimal constructor rejects throws NumberFormatException, which is
     * swallowed, so the result is again ZERO. For example "12.50" gives 12.50 with scale 2, while
     * "abc" gives 0.
     */
    public BigDecimal getBqNumBigDecimal() {
        BigDecimal result = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(extraReward)) {
            try {
                result = new BigDecimal(extraReward);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Returns the constant 1 for every instance, whatever the shareType field holds.
     */
    @Override
    public int getShareType() {
        return 1;
    }

    /**
     * Ignores shareFrom: every share source gets the same fixed page title.
     */
    @Override
    public String getSharePageTitle(int shareFrom) {
        return "任务分享";
    }

    /**
     * Forwards the activity name, so the title is null whenever activityName was never set.
     */
    @Override
    public String getShareTitle() {
        return getActivityName();
    }

    /**
     * Ignores shareFrom and calls the no-argument overload, which returns the shareUrl field; the
     * two methods differ only in their parameter list.
     */
    @Override
    public String getShareUrl(int shareFrom) {
        return getShareUrl();
    }

    /**
     * Forwards shareContent, which defaults to an empty string.
     */
    @Override
    public String getShareDesc(int shareFrom) {
        return getShareContent();
    }

    /**
     * The picture is given only as a URL. getPictureBitmap below returns null, so a consumer that
     * needs an image has to load it from this address.
     */
    @Override
    public String getPictureUrl() {
        return getActivityImgUrl();
    }

    @Override
    public Bitmap getPictureBitmap() {
        return null;
    }

    /**
     * Fixed source label, the same for every instance.
     */
    @Override
    public String getSource() {
        return "钱宝";
    }

    /**
     * Fixed intent-type string; every instance returns the same value regardless of its fields.
     */
    @Override
    public String getShareIntentType() {
        return "com.galrarel.qianbao.extra.TEXT_TASK";
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns "" rather than null until setShareRule stores something else, since the field starts
     * empty.
     */
    public String getShareRule() {
        return shareRule;
    }

    public void setShareRule(String shareRule) {
        this.shareRule = shareRule;
    }




}
