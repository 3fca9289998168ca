/*
 * Models a news response as three layers: the wrapper holds a Data, and the Data holds a list of
 * news items. Each item has an id, a name, an image URL, a link URL, a publish time kept as a
 * string, and a click count. Only the item class is Parcelable, so items can be passed one by one
 * between screens while the wrapper and Data stay plain objects. An item's parcel layout is five
 * strings followed by one int, and writing and reading keep that exact order.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class NewsModel extends QBDataModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Middle layer between the response and its items; the list is null until setList is called.
     */
    public static class Data extends QBDataModel {

        private List<NewsItemModel> list;

        public List<NewsItemModel> getList() {
            return list;
        }

        public void setList(List<NewsItemModel> list) {
            this.list = list;
        }

    }

    public static class NewsItemModel implements Parcelable {

        private String id;
        private String name;
        private String imgUrl;
        private String url;
        /**
         * Stored as received; nothing here parses it into a date.
         */
        private String publicTime;
        /**
         * A primitive int, so a count that was never set reads as 0 rather than null.
         */
        private int clickCount;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public NewsItemModel() {
        }

        /**
         * Must mirror writeToParcel exactly: five strings, then the int. Reading the int any
         * earlier would consume a string slot and shift every later field.
         */
        protected NewsItemModel(Parcel in) {
            id = in.readString();
            name = in.readString();
            imgUrl = in.readString();
            url = in.readString();
            publicTime = in.readString();
            clickCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(imgUrl);
            dest.writeString(url);
            dest.writeString(publicTime);
            dest.writeInt(clickCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds items from a Parcel through the protected constructor; newArray backs typed
         * item arrays.
         */
        public static final Creator<NewsItemModel> CREATOR = new Creator<NewsItemModel>() {
            @Override
            public NewsItemModel createFromParcel(Parcel in) {
                return new NewsItemModel(in);
            }

            @Override
            public NewsItemModel[] newArray(int size) {
                return new NewsItemModel[size];
            }
        };

    }

}
