/*
 * Carries one comment as four strings and can move between Android components either by Java
 * serialization or as a Parcelable. writeToParcel and the Parcel constructor handle the same four
 * fields in the same order, and CREATOR lets Android rebuild instances from a parcel.
 */
package com.galrarel.qianbao.im.model.car;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommentModel implements Serializable, Parcelable {

    public String id;
    public String commenterName;
    public String submitTime;
    public String content;

    public String getCommenterName() {
        return commenterName;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public CommentModel() {
    }

    /**
     * Reads must follow the write order id, commenterName, submitTime, content; swapping one side
     * only would put values in the wrong fields. readValue and writeValue tag each value with its
     * type, so a null string comes back as null.
     */
    protected CommentModel(Parcel in) {
        this.id = (String) in.readValue(CommentModel.class.getClassLoader());
        this.commenterName = (String) in.readValue(CommentModel.class.getClassLoader());
        this.submitTime = (String) in.readValue(CommentModel.class.getClassLoader());
        this.content = (String) in.readValue(CommentModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are packed into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(commenterName);
        dest.writeValue(submitTime);
        dest.writeValue(content);
    }

    /**
     * Android looks up this static CREATOR to unparcel the type; newArray only allocates an array
     * of the given size holding nulls.
     */
    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}
