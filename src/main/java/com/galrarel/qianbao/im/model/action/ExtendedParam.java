/*
 * Holds a name and value string pair that can be passed both by Java serialisation and through an
 * Android Parcel. The Parcel constructor and writeToParcel handle the two fields in the same
 * order.
 */
package com.galrarel.qianbao.im.model.action;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ExtendedParam implements Serializable, Parcelable {

    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public ExtendedParam() {
    }

    protected ExtendedParam(Parcel in) {
        // readValue returns whatever type the value was tagged with when written. The String cast
        // relies on writeToParcel having written Strings, and the name must be read first,
        // matching the write order.
        this.name = (String) in.readValue(ExtendedParam.class.getClassLoader());
        this.value = (String) in.readValue(ExtendedParam.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null name or value survives the round
        // trip as null.
        dest.writeValue(name);
        dest.writeValue(value);
    }

    public static final Creator<ExtendedParam> CREATOR = new Creator<ExtendedParam>() {
        @Override
        public ExtendedParam createFromParcel(Parcel in) {
            return new ExtendedParam(in);
        }

        @Override
        public ExtendedParam[] newArray(int size) {
            return new ExtendedParam[size];
        }
    };
}
