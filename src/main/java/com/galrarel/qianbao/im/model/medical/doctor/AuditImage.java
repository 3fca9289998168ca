/*
 * Holds one audit image as a URL and an id. It can travel through Java serialization or an Android
 * Parcel. Parceling writes url and then id, and reading takes them back in that same order.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class AuditImage implements Serializable, Parcelable {

    public String url;
    public String id;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setUrl(String arg0) {
        this.url = arg0;
    }

    public AuditImage() {
    }

    protected AuditImage(Parcel in) {
        // Reading must follow the order used in writeToParcel; swapping these two lines would put
        // the id into url.
        this.url = (String) in.readValue(AuditImage.class.getClassLoader());
        this.id = (String) in.readValue(AuditImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in this object is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null String survives the round trip and comes back
        // as null.
        dest.writeValue(url);
        dest.writeValue(id);
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild AuditImage objects from a
     * Parcel.
     */
    public static final Creator<AuditImage> CREATOR = new Creator<AuditImage>() {
        @Override
        public AuditImage createFromParcel(Parcel in) {
            return new AuditImage(in);
        }

        @Override
        public AuditImage[] newArray(int size) {
            return new AuditImage[size];
        }
    };
}
