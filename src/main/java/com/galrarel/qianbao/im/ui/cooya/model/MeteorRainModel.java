/*
 * Plain model for one activity, with five int fields and two strings; it implements Parcelable so
 * it can go into an Intent or Bundle. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, with the five ints first and then the two strings, and CREATOR
 * connects them.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the other models in this package, it does not extend QBDataModel.
 */
public class MeteorRainModel implements Parcelable {

    private int id;
    private int status;
    /**
     * waitTime and restTime are plain ints; no unit is set here and nothing counts them down.
     */
    private int waitTime;
    private int restTime;
    private int rate;
    private String activityName;
    private String activityUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Empty constructor for creating an instance directly; Parcel restores go through CREATOR.
     */
    public MeteorRainModel() {
    }

    /**
     * Reads id, status, waitTime, restTime, rate, activityName and activityUrl in that order;
     * changing it without changing writeToParcel swaps values between fields.
     */
    protected MeteorRainModel(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        waitTime = in.readInt();
        restTime = in.readInt();
        rate = in.readInt();
        activityName = in.readString();
        activityUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order above, field for field.
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(waitTime);
        dest.writeInt(restTime);
        dest.writeInt(rate);
        dest.writeString(activityName);
        dest.writeString(activityUrl);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Creator<MeteorRainModel> CREATOR = new Creator<MeteorRainModel>() {
        @Override
        public MeteorRainModel createFromParcel(Parcel in) {
            return new MeteorRainModel(in);
        }

        @Override
        public MeteorRainModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new MeteorRainModel[size];
        }
    };

}
