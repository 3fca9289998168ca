/*
 * Models the reply to accepting a distribution task. It extends QBDataModel and nests another
 * DoUserTaskItem in data, so one instance can act as the wrapper and the nested one as the
 * payload, both with the same fields. The fields cover an order time, video and ad settings, and
 * daily counters. message starts as "", and the ad URL list starts empty and the setter never
 * stores null.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分销任务中，接受任务时返回成功接任务数据
 */
public class DoUserTaskItem extends QBDataModel implements Serializable {

    /**
     * Has the enclosing type, so a payload can itself carry data; nothing limits the nesting, and
     * the field is null until set.
     */
    private DoUserTaskItem data;

    /**
     * 开抢时间
     */
    private String orderTime;
    private String userTaskId;
    /**
     * Starts as "", so getMessage gives empty text rather than null until set; setMessage will
     * still store a null passed to it.
     */
    private String message = "";
    private int videoSeconds;

    private int todayRemain = 0;//今日剩余时间

    /**
     * Starts empty and the setter replaces null with a new empty list, so the getter returns null
     * only if the field is written some other way.
     */
    private ArrayList<String> advertisementUrlList = new ArrayList<>();//广告图文链接

    private int frameTimes;

    private String adsType;

    // 视频的属性
    private String ccuid;

    private String ccvid;
    //当前预约总数
    private int totalNum;
    //抢了多少
    private int finishNum;
    //是否已完成当天任务
    private boolean todayFinished;

    public DoUserTaskItem getData() {
        return data;
    }

    public void setData(DoUserTaskItem data) {
        this.data = data;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUserTaskId() {
        return userTaskId;
    }

    /**
     * Overrides the QBDataModel accessors, so reads and writes through the base type use this
     * class's own message field.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * videoSeconds has no range check and reads 0 when never set.
     */
    public int getVideoSeconds() {
        return videoSeconds;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public int getTodayRemain() {
        return todayRemain;
    }

    public void setTodayRemain(int todayRemain) {
        this.todayRemain = todayRemain;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }

    public int getFrameTimes() {
        return frameTimes;
    }

    public void setFrameTimes(int frameTimes) {
        this.frameTimes = frameTimes;
    }

    public ArrayList<String> getAdvertisementUrlList() {
        return advertisementUrlList;
    }

    public void setAdvertisementUrlList(ArrayList<String> advertisementUrlList) {
        // Null becomes a new empty list. A non-null list is stored without copying, so the
        // caller's later edits show through.
        this.advertisementUrlList = advertisementUrlList == null ? new ArrayList<String>() : advertisementUrlList;
    }

    public String getCcuid() {
        return ccuid;
    }

    public void setCcuid(String ccuid) {
        this.ccuid = ccuid;
    }

    public String getCcvid() {
        return ccvid;
    }

    public void setCcvid(String ccvid) {
        this.ccvid = ccvid;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * finishNum and totalNum are set independently; nothing here keeps finishNum at or below
     * totalNum.
     */
    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public boolean isTodayFinished() {
        return todayFinished;
    }

    public void setTodayFinished(boolean todayFinished) {
        this.todayFinished = todayFinished;
    }

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }
}
