/*
 * Holds one health profile with its record id, name, remark, sex in int and text form, age,
 * problem count and birthday. It can be parsed from JSON and also sent through an Android Parcel.
 * writeToParcel writes the eight fields in one fixed order. The Parcel constructor reads them back
 * in exactly that order. Any field added or moved must change both methods the same way.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ProfileModel extends QBDataModel implements Parcelable {

    /**
     * The field name is used as it stands, since it matches the JSON key.
     */
    public String reocrdId;
    public String name;
    public String remark;
    public String sexTrans;
    public String age;
    public String problemCount;
    /**
     * The only primitive field, so it stays 0 when the JSON omits it.
     */
    public int sex;
    public String birthday;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getProblemCount() {
        return problemCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getReocrdId() {
        return reocrdId;
    }

    public String getSexTrans() {
        return sexTrans;
    }

    public int getSex() {
        return sex;
    }

    public ProfileModel() {
    }

    /**
     * Each readValue returns the next value in the order writeToParcel wrote it. Reading one line
     * out of order would put data into the wrong field, and the cast would fail at the int slot.
     */
    protected ProfileModel(Parcel in) {
        this.reocrdId = (String) in.readValue(ProfileModel.class.getClassLoader());
        this.name = (String) in.readValue(ProfileModel.class.getClassLoader());
        this.remark = (String) in.readValue(ProfileModel.class.getClassLoader());
        this.sexTrans = (String) in.readValue(ProfileModel.class.getClassLoader());
        this.age = (String) in.readValue(ProfileModel.class.getClassLoader());
        this.problemCount = (String) in.readValue(ProfileModel.class.getClassLoader());
        // writeValue(sex) boxes the int into an Integer, so this slot always holds a non-null
        // Integer and unboxing cannot meet null.
        this.sex = (Integer) in.readValue(ProfileModel.class.getClassLoader());
        this.birthday = (String) in.readValue(ProfileModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, one entry per field in the same order.
        dest.writeValue(reocrdId);
        dest.writeValue(name);
        dest.writeValue(remark);
        dest.writeValue(sexTrans);
        dest.writeValue(age);
        dest.writeValue(problemCount);
        dest.writeValue(sex);
        dest.writeValue(birthday);
    }

    /**
     * Android looks up this CREATOR field by name when it rebuilds a ProfileModel from a Parcel,
     * for example from Intent extras.
     */
    public static final Creator<ProfileModel> CREATOR = new Creator<ProfileModel>() {
        @Override
        public ProfileModel createFromParcel(Parcel in) {
            return new ProfileModel(in);
        }

        @Override
        public ProfileModel[] newArray(int size) {
            return new ProfileModel[size];
        }
    };
}
