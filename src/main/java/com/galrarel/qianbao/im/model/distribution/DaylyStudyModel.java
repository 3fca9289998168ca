/*
 * Holds one day's study task as plain get/set properties: a campaign URL and task description, a
 * video id with its length and the studied time in seconds, a question object and an int
 * dayFinish, plus whatever QBDataModel supplies. Getters return fields unchanged, so unset strings
 * and objects read as null and ints as 0.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class DaylyStudyModel extends QBDataModel{
    private int dayFinish;
    private String campaignUrl;
    private String taskDesc;
    private String videoId;
    private int videoSecond;
    /**
     * Seconds, like videoSecond; nothing here links the two values, so comparing them is up to
     * callers.
     */
    private int studySecond;
    private String ccuid;
    private DaylyQuestion agentProblem;
    /**
     * Same type as the enclosing class, so one instance can carry a second one nested inside it;
     * getData returns whatever setData stored, or null.
     */
    private DaylyStudyModel data;

    public int getDayFinish() {
        return dayFinish;
    }

    public void setDayFinish(int dayFinish) {
        this.dayFinish = dayFinish;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public void setCampaignUrl(String campaignUrl) {
        this.campaignUrl = campaignUrl;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getVideoSecond() {
        return videoSecond;
    }

    public void setVideoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
    }

    public int getStudySecond() {
        return studySecond;
    }

    public void setStudySecond(int studySecond) {
        this.studySecond = studySecond;
    }

    public String getCcuid() {
        return ccuid;
    }

    public void setCcuid(String ccuid) {
        this.ccuid = ccuid;
    }

    public DaylyQuestion getAgentProblem() {
        return agentProblem;
    }

    public void setAgentProblem(DaylyQuestion agentProblem) {
        this.agentProblem = agentProblem;
    }


    public DaylyStudyModel getData() {
        return data;
    }

    public void setData(DaylyStudyModel data) {
        this.data = data;
    }
}
