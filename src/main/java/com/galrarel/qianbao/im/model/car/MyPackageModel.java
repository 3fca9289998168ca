/*
 * A response model listing a user's car wash packages. Each Data entry holds ids, a name, a
 * verification code, a date range, a description, an area and a cover image. Both the wrapper and
 * each entry are Parcelable. The wrapper writes the list with writeTypedList and rebuilds it
 * through Data.CREATOR, so the two classes' parcel code must stay in step. Data also extends
 * QBDataModel, but its writeToParcel writes only the fields declared in Data.
 */
package com.galrarel.qianbao.im.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class MyPackageModel extends QBDataModel implements Parcelable {

    /**
     * Null until set; a null list survives a parcel round trip as null.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<Data> ticketUserPgList) {
        this.data = ticketUserPgList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each entry through its own writeToParcel,
        // without class names, so the reader must supply the element type. A null list is written
        // as a -1 count.
        dest.writeTypedList(this.data);
    }

    public MyPackageModel() {
    }

    protected MyPackageModel(Parcel in) {
        // Rebuilds the entries in order through Data.CREATOR into a new ArrayList, whatever list
        // type was written; a -1 count yields null.
        this.data = in.createTypedArrayList(Data.CREATOR);
    }

    public static final Parcelable.Creator<MyPackageModel> CREATOR = new Parcelable.Creator<MyPackageModel>() {
        @Override
        public final MyPackageModel createFromParcel(Parcel source) {
            return new MyPackageModel(source);
        }

        @Override
        public final MyPackageModel[] newArray(int size) {
            return new MyPackageModel[size];
        }
    };

    /**
     * One owned package. It is parcelled by the outer class as an element of a typed list, so it
     * needs its own CREATOR and a matching read and write order.
     */
    public static class Data extends QBDataModel implements Parcelable {
        //套餐id
        private int id;
        //洗车套餐id
        private int pgType;
        //套餐名(如:经济型洗车)
        private String pgName;
        //验证码
        private String verifyCode;
        //开始日期
        private String beginDate;
        //结束日期
        private String endDate;
        //洗车套餐描述(如:每周可用一次)
        private String ticketDesc;
        //地区(如:北京,全国)
        private String cityCouldShow;
        //套餐封面图片
        private String coverImgSrc;

        public int getPgType() {
            return pgType;
        }

        public void setPgType(int pgType) {
            this.pgType = pgType;
        }

        public String getTicketDesc() {
            return ticketDesc;
        }

        public void setTicketDesc(String ticketDesc) {
            this.ticketDesc = ticketDesc;
        }

        public String getCityCouldShow() {
            return cityCouldShow;
        }

        public void setCityCouldShow(String cityCouldShow) {
            this.cityCouldShow = cityCouldShow;
        }

        public String getCoverImgSrc() {
            return coverImgSrc;
        }

        public void setCoverImgSrc(String coverImgSrc) {
            this.coverImgSrc = coverImgSrc;
        }

        public String getPgName() {
            return pgName;
        }

        public void setPgName(String pgName) {
            this.pgName = pgName;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifycode) {
            this.verifyCode = verifycode;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String begindate) {
            this.beginDate = begindate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String enddate) {
            this.endDate = enddate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Needed for direct creation and setter-based filling, since the Parcel constructor
         * removes the implicit one.
         */
        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two ints and then seven strings, in field order. Dates stay as text, so no
            // date parsing or validation happens here.
            dest.writeInt(this.id);
            dest.writeInt(this.pgType);
            dest.writeString(this.pgName);
            dest.writeString(this.verifyCode);
            dest.writeString(this.beginDate);
            dest.writeString(this.endDate);
            dest.writeString(this.ticketDesc);
            dest.writeString(this.cityCouldShow);
            dest.writeString(this.coverImgSrc);
        }

        /**
         * Must read the same sequence writeToParcel wrote. For example, with id 5 and pgType 2,
         * reading pgType first would silently give id 2 and pgType 5.
         */
        protected Data(Parcel in) {
            this.id = in.readInt();
            this.pgType = in.readInt();
            this.pgName = in.readString();
            this.verifyCode = in.readString();
            this.beginDate = in.readString();
            this.endDate = in.readString();
            this.ticketDesc = in.readString();
            this.cityCouldShow = in.readString();
            this.coverImgSrc = in.readString();
        }

        /**
         * Used by the outer createTypedArrayList to build each entry; newArray returns an array of
         * nulls.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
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
