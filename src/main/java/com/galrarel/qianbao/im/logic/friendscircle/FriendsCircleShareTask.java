/*
 * Extends FriendsCircle with five string fields describing a task and carries them through Parcel
 * and JSON. The Parcel path builds on the parent's: the constructor and writeToParcel both handle
 * the parent's data first and then the five strings in the same order, which the two must keep.
 * The JSON methods cover only the five task fields.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class FriendsCircleShareTask extends FriendsCircle {

    public String taskId;

    public String taskName;

    public String reward;

    public String baoquan;

    public String imgUrl;

    public static final Parcelable.Creator<FriendsCircleShareTask> CREATOR = new ShareTaskCreator();

    public FriendsCircleShareTask() {
        super();
    }

    public FriendsCircleShareTask(Parcel parcel) {
        super(parcel);

        taskId = parcel.readString();
        taskName = parcel.readString();
        reward = parcel.readString();
        baoquan = parcel.readString();
        imgUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(reward);
        dest.writeString(baoquan);
        dest.writeString(imgUrl);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so unset fields are left out of
            // the output.
            json.put("task_id", taskId);
            json.put("task_name", taskName);
            json.put("reward", reward);
            json.put("baoquan", baoquan);
            json.put("img_url", imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public final void fromJson(String jsonText) {
        try {
            // A key that is missing or JSON null leaves its field as it was; getString also turns
            // numbers and booleans into text. If parsing fails, the stack trace is printed and no
            // field changes.
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonText);

            if (json.has("task_id") && !json.isNull("task_id")) {
                taskId = json.getString("task_id");
            }

            if (json.has("task_name") && !json.isNull("task_name")) {
                taskName = json.getString("task_name");
            }

            if (json.has("reward") && !json.isNull("reward")) {
                reward = json.getString("reward");
            }

            if (json.has("baoquan") && !json.isNull("baoquan")) {
                baoquan = json.getString("baoquan");
            }

            if (json.has("img_url") && !json.isNull("img_url")) {
                imgUrl = json.getString("img_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
