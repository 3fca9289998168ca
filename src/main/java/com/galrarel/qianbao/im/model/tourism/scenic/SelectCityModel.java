/*
 * Wraps a city list whose data is a list of lists of Data, one inner list per group as the server
 * sends them. Data is both Serializable and Parcelable: writeToParcel writes id, name, initial and
 * spell in that order, and the Parcel constructor reads them back in the same order, so both must
 * change together.
 */
package com.galrarel.qianbao.im.model.tourism.scenic;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SelectCityModel extends QBDataModel {

    /**
     * Read it as outer list, then inner list: data.get(0).get(0) is the first city of the first
     * group.
     */
    public List<List<Data>> data;

    public List<List<Data>> getData() {
        return data;
    }


    /**
     * There are setters for all four fields but getters only for initial and name; id and spell
     * are read from the public fields.
     */
    public static class Data implements Serializable, Parcelable {

        public String id;
        public String name;
        public String initial;
        public String spell;

        public String getInitial() {
            return initial;
        }

        public String getName() {
            return name;
        }

        public void setId(String arg0) {
            this.id = arg0;
        }

        public void setInitial(String arg0) {
            this.initial = arg0;
        }

        public void setName(String arg0) {
            this.name = arg0;
        }

        public void setSpell(String arg0) {
            this.spell = arg0;
        }

        /**
         * The Parcel constructor below removes Java's implicit no-argument one, so it is declared
         * here to keep new Data() and Gson's normal construction working.
         */
        public Data() {
        }

        protected Data(Parcel in) {
            // readValue/writeValue keep null strings as null. Each read must pair with the write
            // of the same position in writeToParcel.
            this.id = (String) in.readValue(Data.class.getClassLoader());
            this.name = (String) in.readValue(Data.class.getClassLoader());
            this.initial = (String) in.readValue(Data.class.getClassLoader());
            this.spell = (String) in.readValue(Data.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // 0 because a Data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(id);
            dest.writeValue(name);
            dest.writeValue(initial);
            dest.writeValue(spell);
        }

        /**
         * The Parcelable machinery looks up this public static field by the exact name CREATOR, so
         * it must stay as it is.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Used when a Data array is read from a Parcel; the slots start as null.
                return new Data[size];
            }
        };
    }
}
