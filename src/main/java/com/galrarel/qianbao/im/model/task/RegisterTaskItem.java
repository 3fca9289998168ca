/*
 * Carries the terms of taking a task: receive times, reward, margins, penalty, days, and total and
 * per-day counts, all held as strings, plus an int frameTimes. Like the other models it extends
 * QBDataModel and can wrap a nested instance of itself in data. Every member is a plain getter or
 * setter.
 */
package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class RegisterTaskItem extends QBDataModel
{
    /**
     * None of these strings has an initializer, so each getter returns null until its setter runs.
     * Numeric values such as totalNum and oneDayNum are held as text, and callers must parse them.
     */
    private String receiveTimes, reward, margins, penalty, days, totalNum, oneDayNum;
    /**
     * Nested instance of the same type, null until setData is called.
     */
    private RegisterTaskItem data;
    /**
     * The only numeric field here. It defaults to 0.
     */
    private int frameTimes;

    public RegisterTaskItem getData() {
        return data;
    }

    public void setData(RegisterTaskItem data) {
        this.data = data;
    }

    public String getReceiveTimes()
    {
        return receiveTimes;
    }

    public void setReceiveTimes(final String receiveTimes)
    {
        this.receiveTimes = receiveTimes;
    }

    public String getReward()
    {
        return reward;
    }

    public void setReward(final String reward)
    {
        this.reward = reward;
    }

    public String getMargins()
    {
        return margins;
    }

    public void setMargins(final String margins)
    {
        this.margins = margins;
    }

    public String getPenalty()
    {
        return penalty;
    }

    public void setPenalty(final String penalty)
    {
        this.penalty = penalty;
    }

    public String getDays()
    {
        return days;
    }

    public void setDays(final String days)
    {
        this.days = days;
    }

    public String getTotalNum()
    {
        return totalNum;
    }

    public void setTotalNum(final String totalNum)
    {
        this.totalNum = totalNum;
    }

    public String getOneDayNum()
    {
        return oneDayNum;
    }

    public void setOneDayNum(final String oneDayNum)
    {
        this.oneDayNum = oneDayNum;
    }

	public int getFrameTimes() {
		return frameTimes;
	}

	public void setFrameTimes(int frameTimes) {
		this.frameTimes = frameTimes;
	}

}
