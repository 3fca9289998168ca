/*
 * Holds a list of news channels, each an id and a name. Both classes extend the shared data-model
 * base, and only the channel entry is a Parcelable, so single entries can travel in Intents or
 * Bundles. The list stays null until setData is called.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class NewsChannelModel extends QBDataModel {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A single channel entry whose parcel layout is two strings: id first, then name.
     */
    public static class Data extends QBDataModel implements Parcelable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Data() {
        }

        /**
         * Reads in the same order writeToParcel writes, id then name; changing one order without
         * the other would swap the two values.
         */
        protected Data(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            // No special contents, since the entry carries only strings.
            return 0;
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild entries through the protected
         * constructor, and to size typed arrays with newArray.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }

}
