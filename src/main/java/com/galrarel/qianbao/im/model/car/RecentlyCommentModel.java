/*
 * Wraps a comment summary: a comment total and a rating as strings, an int switch exposed as a
 * boolean, and a list of CommentModel entries. The outer class parcels its Data with
 * writeParcelable, which records the class name. Data parcels its list with writeTypedList, which
 * depends on CommentModel.CREATOR. Only Data extends QBDataModel; the outer wrapper does not.
 */
package com.galrarel.qianbao.im.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class RecentlyCommentModel implements Parcelable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the contents, so reading needs a class
        // loader that can resolve Data. A null data field is written as a null marker.
        dest.writeParcelable(this.data, flags);
    }

    public RecentlyCommentModel() {
    }

    protected RecentlyCommentModel(Parcel in) {
        // Passes Data's own class loader so the framework can find Data by name; a null marker
        // reads back as null.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecentlyCommentModel> CREATOR = new Parcelable.Creator<RecentlyCommentModel>() {
        @Override
        public final RecentlyCommentModel createFromParcel(Parcel source) {
            return new RecentlyCommentModel(source);
        }

        @Override
        public final RecentlyCommentModel[] newArray(int size) {
            return new RecentlyCommentModel[size];
        }
    };

    public static class Data extends QBDataModel implements Parcelable {
        //评论总数
        private String peopleNum;
        //好评率
        private String star;
        //是否开启评论入口
        private int commentSwitch;
        //评论集合
        private List<CommentModel> commList;

        /**
         * Only the value 1 counts as on; 0, 2 or -1 all return false.
         */
        public boolean isCommentSwitch() {
            return commentSwitch==1;
        }

        public void setCommentSwitch(int switchOfComment) {
            this.commentSwitch = switchOfComment;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        /**
         * Backed by the peopleNum field, although the accessor pair is named people.
         */
        public String getPeople() {
            return peopleNum;
        }

        public void setPeople(String people) {
            this.peopleNum = people;
        }

        public List<CommentModel> getCommList() {
            return commList;
        }

        public void setCommList(List<CommentModel> commModelList) {
            this.commList = commModelList;
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order switch, star, peopleNum, list, which is not the field order; the
            // Parcel constructor follows this same sequence.
            dest.writeInt(this.commentSwitch);
            dest.writeString(this.star);
            dest.writeString(this.peopleNum);
            dest.writeTypedList(this.commList);
        }

        protected Data(Parcel in) {
            this.commentSwitch = in.readInt();
            this.star = in.readString();
            this.peopleNum = in.readString();
            // Requires CommentModel to expose a CREATOR. It rebuilds the entries in order, and a
            // list written as null reads back as null.
            this.commList = in.createTypedArrayList(CommentModel.CREATOR);
        }

        /**
         * Also serves the outer readParcelable, which finds this field by name once it has
         * resolved the Data class.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public final Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public final Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
