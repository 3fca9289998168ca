/*
 * Declares an object with no fields that can travel both as a Serializable and as an Android
 * Parcel. Its Parcel form is empty, so CREATOR always yields a fresh blank instance.
 */
package com.galrarel.qianbao.im.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PreferentialActivityInfo implements Serializable, Parcelable {

    public PreferentialActivityInfo() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; any fields added here must be read in
     * the order they are written there.
     */
    protected PreferentialActivityInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PreferentialActivityInfo> CREATOR = new Creator<PreferentialActivityInfo>() {
        @Override
        public PreferentialActivityInfo createFromParcel(Parcel in) {
            return new PreferentialActivityInfo(in);
        }

        @Override
        public PreferentialActivityInfo[] newArray(int size) {
            return new PreferentialActivityInfo[size];
        }
    };
}
