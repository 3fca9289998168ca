/*
 * Represents one consultation record, mostly as strings: doctor and user ids, patient details, the
 * problem description and id, the record status, the latest message, the service type and price, a
 * reward flag, and several times. It extends QBDataModel and implements Serializable. data can
 * nest another MedicalItemModel, so a whole chain of them serializes together. Every member is a
 * plain getter or setter, and nothing is parsed, checked or derived.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * Serializable holds because every field is a String or a primitive, or the nested
 * MedicalItemModel, which is Serializable itself. A field of a non-serializable type added here
 * would make serialization fail.
 */
public class MedicalItemModel extends QBDataModel implements Serializable {

    /**
     * 上次修改时间
     */
    private String modityTime;
    /**
     * doctorId and doctorUserId are separate fields set independently, so neither can be derived
     * from the other.
     */
    private String doctorId;
    private String doctorUserId;
    private String doctorStatusTrans;
    private String userId;
    private String createTime;
    private String createTimeTrans;
    private String iconUrl;
    private String imgUrl;
    private String patientAge;
    private String patientName;
    private String patientSex;
    /**
     * Kept as ready text next to doctorStatusTrans. Each party's status is stored on its own.
     */
    private String patientStatusTrans;
    private String problemDesc;
    private String problemId;
    /**
     * Stored as a string. No method here checks or maps its values.
     */
    private String recordStatus;
    private String msgContent;
    /**
     * A primitive int, so it reads 0 when the value is never set.
     */
    private int msgUnReadCount;
    /**
     * A long, unlike the string createTime. The two time fields cannot be compared without
     * converting one of them.
     */
    private long msgTime;
    private String serviceType;
    /**
     * 问诊价格
     */
    private String servicePrice;
    /**
     * A nested instance of the same type, returned as stored and possibly null. It is serialized
     * along with its parent.
     */
    private MedicalItemModel data;
    /**
     * 是否已打赏
     */
    private int isReward;
    /**
     * 接诊时间
     */
    private long acceptTimeTrans;


    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public MedicalItemModel getData() {
        return data;
    }

    public void setData(MedicalItemModel data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDoctorStatusTrans() {
        return doctorStatusTrans;
    }

    public void setDoctorStatusTrans(String doctorStatusTrans) {
        this.doctorStatusTrans = doctorStatusTrans;
    }

    public String getCreateTimeTrans() {
        return createTimeTrans;
    }

    public void setCreateTimeTrans(String createTimeTrans) {
        this.createTimeTrans = createTimeTrans;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientStatusTrans() {
        return patientStatusTrans;
    }

    public void setPatientStatusTrans(String patientStatusTrans) {
        this.patientStatusTrans = patientStatusTrans;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgUnReadCount() {
        return msgUnReadCount;
    }

    public void setMsgUnReadCount(int msgUnReadCount) {
        this.msgUnReadCount = msgUnReadCount;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * The getter for the field commented as the last modification time. It returns the string
     * unchanged.
     */
    public String getModityTime() {
        return modityTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Stores the time string as given, without parsing or checking it.
     */
    public void setModityTime(String modityTime) {
        this.modityTime = modityTime;
    }

    public long getAcceptTimeTrans() {
        return acceptTimeTrans;
    }

    public void setAcceptTimeTrans(long acceptTimeTrans) {
        this.acceptTimeTrans = acceptTimeTrans;
    }
}
