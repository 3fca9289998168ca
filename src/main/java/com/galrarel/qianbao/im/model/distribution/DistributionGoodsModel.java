/*
 * Holds one distribution task record and passes it between Android components as a Parcelable. The
 * integer codes in taskType, status, settleStatus, processStatus, todayStatus and uiType are meant
 * to be read against the constants below. The type checks decode taskType through
 * DistributionType.fromCode. getMerchantAuthLevel turns the attached shop object into a single
 * qualification code. The Parcel constructor and writeToParcel must stay in lockstep: they read
 * and write the same fields in the same order, so a field added to one must be added at the same
 * position in the other.
 */
package com.galrarel.qianbao.im.model.distribution;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.distribution.custom.DisPeriodIncome;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends QBDataModel, but writeToParcel writes only fields declared here and none of the base
 * type's state.
 */
public class DistributionGoodsModel extends QBDataModel implements Parcelable {

    // 当前进行中
    public static final int DISTRIBUTION_IN_PROCESS = 0;

    /**
     * Stage codes 0, 1 and 2 reuse the same numbers as the settle-state and UI-type codes, so a
     * number only has meaning together with the field it came from.
     */
    public static final int DISTRIBUTION_SETTLING = 1;

    // 已结算
    public static final int DISTRIBUTION_SETTLED = 2;

    // 商品推广已完成
    public static final int UI_TYPE_COMPELETE = 1;

    // 商品推广
    public static final int UI_TYPE_NOT_COMPELETE = 0;

    /**
     * UI-type codes run from 0 to 5. They reach uiType only through setUiType, and nothing in this
     * class derives them from the other fields.
     */
    public static final int UI_TYPE_NOT_SETTLE = 2;

    // 商品分销已结算
    public static final int UI_TYPE_SETTLED = 3;

    public static final int UI_TYPE_NOT_SETTLE_IN_FAILED = 4;

    public static final int UI_TYPE_SETTLE_IN_FAILED = 5;

    // 结算状态-未结算

    public static final int DISTRIBUTION_NOT_SETTLE = 0;

    /**
     * With DISTRIBUTION_NOT_SETTLE these make up the 0, 1, 2 scale for settleStatus. That field is
     * initialised to 0, so until it is set it reads as not settled.
     */
    public static final int DISTRIBUTION_SUCESS = 1;
    public static final int DISTRIBUTION_FAILED = 2;

    // 商家资质-个人
    public static final int MERCHANT_PERSONAL = 1;

    // 商家资质-企业
    public static final int MERCHANT_ENTERPRISE = 2;

    // 商家资质-个人认证
    public static final int MERCHANT_PERSONAL_AUTH = 3;
    
    // 商家资质-个人钻认证   
    public static final int MERCHANT_PERSONAL_GLOD_AUTH = 4;


    /**
     * Values for processStatus. 0, the int default before the field is set, matches neither
     * constant.
     */
    public static final int DISTRIBUTION_PROCESSSTATUS_NORMAL = 1;
    public static final int DISTRIBUTION_PROCESSSTATUS_LATER = 2;
    
    /**
     * Values for todayStatus. As with processStatus, an unset field is 0 and matches neither.
     */
    public static final int DISTRIBUTION_TODAY_NOT_DO = 1;
    public static final int DISTRIBUTION_TODAY_HAS_DONE = 2;

    /**
     * Identifiers are kept as text. taskType is the int code that the type checks below decode.
     */
    private String  taskId;
    private int taskType;
    private String id;
    // 今天活动状态
    private int todayStatus;
    // 任务名称
    private String taskName;
    // 产品logo小
    private String logoSmallUrl;
    // 任务结算人民币补贴
    private String maxRmbSub;
    // 任务结算币票补贴
    private String maxBqSub;
    /**
     * Money values such as joinFee, the subsidy fields, depositCost and rent are held as strings
     * and never parsed in this class.
     */
    private String joinFee;
    // 任务加入时间
    private String beginTime;
    private int status;
    // 任务处理状态:1 正常 2 延期
    private int processStatus;
    // 结算状态: 0 未结算 1 处理中 2 已失败
    private int settleStatus = 0;
    // 完成的天数
    private int finishDays;
    // 活动天数
    private int days;
    // 任务结束时间
    private String endDate;
    // 商户完成时间
    private String completeTime;
    // 商户关闭时间
    private String closeTime;
    // 商家信息
    private DistributionShopModel shopDto;

    /**
     * Not written by writeToParcel, so an object rebuilt from a Parcel has uiType 0.
     */
    private int uiType;

    /**
     * deposit, depositCost, rent, rmbSub and bqSub are also left out of writeToParcel. After a
     * Parcel round trip they hold 0 or null.
     */
    private int deposit;

    private String depositCost;

    private String rent;

    private String rmbSub;
    private String bqSub;

    /**分销美文跳转的url*/
    private String artCenterForwardUrl;
    
    /**分销美文活动状态，如哪些活动已结束*/
    private String period;
    
    /**结算周期*/
    private String settleCycle;
    
    /**活动周期结算收入明细*/
    private List<DisPeriodIncome> subsidyList;
    
    /**
     * Delegates entirely to DistributionType: fromCode converts taskType and isAd() on the result
     * gives the answer.
     */
    public boolean isNewDistributionType(){
        return DistributionType.fromCode(taskType).isAd();
    }
    
    
    /**
     * True only when fromCode maps taskType to the very constant DISTRIBUTION_FREE_CUSTOM,
     * compared by reference.
     */
    public boolean isFreeCustomType(){
        return DistributionType.DISTRIBUTION_FREE_CUSTOM == DistributionType.fromCode(taskType);
    }

    /**
     * Same reference comparison as isFreeCustomType, against DISTRIBUTION_LONG_CUSTOM.
     */
    public boolean isLongCustomType(){
        return DistributionType.DISTRIBUTION_LONG_CUSTOM == DistributionType.fromCode(taskType);
    }
    
    /**
     * Same reference comparison, against DISTRIBUTION_AD_ART.
     */
    public boolean isAdArtType(){
        return DistributionType.DISTRIBUTION_AD_ART == DistributionType.fromCode(taskType);
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getDepositCost() {
        return depositCost;
    }

    public void setDepositCost(String depositCost) {
        this.depositCost = depositCost;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getLogoSmallUrl() {
        return logoSmallUrl;
    }

    public void setLogoSmallUrl(String logoSmallUrl) {
        this.logoSmallUrl = logoSmallUrl;
    }

    public String getMaxRmbSub() {
        return maxRmbSub;
    }

    public void setMaxRmbSub(String maxRmbSub) {
        this.maxRmbSub = maxRmbSub;
    }

    public String getMaxBqSub() {
        return maxBqSub;
    }

    public void setMaxBqSub(String maxBqSub) {
        this.maxBqSub = maxBqSub;
    }

    public String getJoinFee() {
        return joinFee;
    }

    public void setJoinFee(String joinFee) {
        this.joinFee = joinFee;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public int getTodayStatus() {
        return todayStatus;
    }

    public void setTodayStatus(int todayStatus) {
        this.todayStatus = todayStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public DistributionShopModel getShopDto() {
        return shopDto;
    }

    public void setShopDto(DistributionShopModel shopDto) {
        this.shopDto = shopDto;
    }

    public String getRmbSub() {
        return rmbSub;
    }

    public void setRmbSub(String rmbSub) {
        this.rmbSub = rmbSub;
    }

    public String getBqSub() {
        return bqSub;
    }

    public void setBqSub(String bqSub) {
        this.bqSub = bqSub;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getArtCenterForwardUrl() {
        return artCenterForwardUrl;
    }


    public void setArtCenterForwardUrl(String artCenterForwardUrl) {
        this.artCenterForwardUrl = artCenterForwardUrl;
    }


    public String getPeriod() {
        return period;
    }


    public void setPeriod(String period) {
        this.period = period;
    }


    public String getSettleCycle() {
        return settleCycle;
    }


    public void setSettleCycle(String settleCycle) {
        this.settleCycle = settleCycle;
    }


    /**
     * @return the subsidyList
     */
    public List<DisPeriodIncome> getSubsidyList() {
        return subsidyList;
    }


    /**
     * @param subsidyList the subsidyList to set
     */
    public void setSubsidyList(List<DisPeriodIncome> subsidyList) {
        this.subsidyList = subsidyList;
    }


    /**
     * @return <ul>
     * 商护资质<li><b>1</b>:个人</li> <li><b>2</b>：企业</li>
     *<li><b>3</b>：个人认证</li>
     *<li><b>4</b>：个人钻认证</li>
     *<li><b>0</b>：无信息</li>
     *</ul>
     */
    public int getMerchantAuthLevel() {
        // Starts at 0, so a missing shop object yields 0, the no-information value.
        int authType = 0;
        if (null != shopDto) {
            int merchantType = shopDto.merchantType;
            int certifyType = shopDto.certifyType;
            int certifyLevel = shopDto.certifyLevel;
            // A merchantType of 2 gives MERCHANT_ENTERPRISE whatever the certification fields
            // hold.
            if (merchantType == 2) {
                authType = MERCHANT_ENTERPRISE;
            } else {
                // Otherwise a certifyType of 0 gives MERCHANT_PERSONAL. A non-zero certifyType
                // falls to certifyLevel: level 1 gives MERCHANT_PERSONAL_AUTH and any other level
                // gives MERCHANT_PERSONAL_GLOD_AUTH. Example: merchantType 1, certifyType 1,
                // certifyLevel 2 returns 4, while merchantType 1 with certifyType 0 returns 1 at
                // any level.
                if (certifyType == 0) {
                    authType = MERCHANT_PERSONAL;
                } else {
                    authType = certifyLevel == 1 ? MERCHANT_PERSONAL_AUTH : MERCHANT_PERSONAL_GLOD_AUTH;
                }
            }
        }
        return authType;
    }


    /**
     * Leaves every field at its default (settleStatus 0, the rest 0 or null) to be filled through
     * setters.
     */
    public DistributionGoodsModel() {

    }

    /**
     * Reads by position, so each read must match the type and place of the matching write in
     * writeToParcel. One mismatch shifts every later value.
     */
    public DistributionGoodsModel(Parcel src) {
        this.taskId = src.readString();
        this.taskType = src.readInt();
        this.id = src.readString();
        this.todayStatus = src.readInt();
        this.taskName = src.readString();
        this.logoSmallUrl = src.readString();
        this.maxRmbSub = src.readString();
        this.maxBqSub = src.readString();
        this.joinFee = src.readString();
        this.beginTime = src.readString();
        this.status = src.readInt();
        this.processStatus = src.readInt();
        this.settleStatus = src.readInt();
        this.finishDays = src.readInt();
        this.days = src.readInt();
        this.endDate = src.readString();
        this.completeTime = src.readString();
        this.closeTime = src.readString();
        // Uses DistributionShopModel's class loader so the nested parcelable can be resolved. A
        // null written by writeParcelable reads back as null.
        this.shopDto = src.readParcelable(DistributionShopModel.class.getClassLoader());
        this.artCenterForwardUrl = src.readString();
        this.period = src.readString();
        this.settleCycle = src.readString();
        // readList appends into the list it is given, so a new list is made first. A null
        // subsidyList written by writeList therefore comes back as this empty list, not null.
        this.subsidyList = new ArrayList<DisPeriodIncome>();
        src.readList(subsidyList, DisPeriodIncome.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the constructor above.
     */
    public static final Parcelable.Creator<DistributionGoodsModel> CREATOR = new Parcelable.Creator<DistributionGoodsModel>() {
        @Override
        public DistributionGoodsModel createFromParcel(Parcel source) {
            return new DistributionGoodsModel(source);
        }


        @Override
        public DistributionGoodsModel[] newArray(int size) {
            return new DistributionGoodsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the written fields holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here fixes the layout that the Parcel constructor reads back.
        dest.writeString(this.taskId);
        dest.writeInt(this.taskType);
        dest.writeString(this.id);
        dest.writeInt(this.todayStatus);
        dest.writeString(this.taskName);
        dest.writeString(this.logoSmallUrl);
        dest.writeString(this.maxRmbSub);
        dest.writeString(this.maxBqSub);
        dest.writeString(this.joinFee);
        dest.writeString(this.beginTime);
        dest.writeInt(this.status);
        dest.writeInt(this.processStatus);
        dest.writeInt(this.settleStatus);
        dest.writeInt(this.finishDays);
        dest.writeInt(this.days);
        dest.writeString(this.endDate);
        dest.writeString(this.completeTime);
        dest.writeString(this.closeTime);
        // flags are passed on to the shop object's own writeToParcel.
        dest.writeParcelable(this.shopDto, flags);
        dest.writeString(this.artCenterForwardUrl);
        dest.writeString(this.period);
        dest.writeString(this.settleCycle);
        // Parcel's generic value writer writes each element, so DisPeriodIncome must be a type
        // Parcel accepts.
        dest.writeList(this.subsidyList);
        

    }


}
