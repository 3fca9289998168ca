/*
 * Holds ticket schedules as a list of month groups, each with a list of per-day price entries, and
 * all three levels are Parcelable. Writing nests downward: the outer object writes its Data list,
 * each Data writes its month and then its ScheduleModel list, and each ScheduleModel writes three
 * strings. Reading rebuilds the same tree through each level's CREATOR, in the same order.
 */
package com.galrarel.qianbao.im.model.tourism.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 门票档期与价格
 */
public class TicketScheduleModel implements Parcelable {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null marker for a null list, and createTypedArrayList in the
        // constructor turns it back into null, so an unset list stays null after a round trip.
        dest.writeTypedList(this.data);
    }

    public TicketScheduleModel() {
    }

    protected TicketScheduleModel(Parcel in) {
        // Data.CREATOR builds each element, so Data must write and read its fields in matching
        // order.
        this.data = in.createTypedArrayList(Data.CREATOR);
    }

    public static final Parcelable.Creator<TicketScheduleModel> CREATOR = new Parcelable.Creator<TicketScheduleModel>() {
        @Override
        public TicketScheduleModel createFromParcel(Parcel source) {
            return new TicketScheduleModel(source);
        }

        @Override
        public TicketScheduleModel[] newArray(int size) {
            return new TicketScheduleModel[size];
        }
    };

    /**
     * One month's group of daily schedule entries.
     */
    public static class Data extends QBDataModel implements Parcelable {
        private String month;
        private List<ScheduleModel> price;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<ScheduleModel> getPrice() {
            return price;
        }

        public void setPrice(List<ScheduleModel> price) {
            this.price = price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Month is written before the price list; the Parcel constructor below reads them back
            // in that same order.
            dest.writeString(this.month);
            dest.writeTypedList(this.price);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.month = in.readString();
            // ScheduleModel.CREATOR rebuilds each daily entry written by writeTypedList above.
            this.price = in.createTypedArrayList(ScheduleModel.CREATOR);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


    /**
     * One day's entry. The price, the day and the sell flag are all kept as strings, exactly as
     * they were set, with no parsing.
     */
    public static class ScheduleModel extends QBDataModel implements Parcelable {
        private String actualPrice;
        private String day;
        private String sellFlag;

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getSellFlag() {
            return sellFlag;
        }

        public void setSellFlag(String sellFlag) {
            this.sellFlag = sellFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order actualPrice, day, sellFlag must match the reads in the Parcel constructor
            // below.
            dest.writeString(this.actualPrice);
            dest.writeString(this.day);
            dest.writeString(this.sellFlag);
        }

        public ScheduleModel() {
        }

        protected ScheduleModel(Parcel in) {
            this.actualPrice = in.readString();
            this.day = in.readString();
            this.sellFlag = in.readString();
        }

        /**
         * Used by Data's createTypedArrayList to rebuild each entry of its price list.
         */
        public static final Parcelable.Creator<ScheduleModel> CREATOR = new Parcelable.Creator<ScheduleModel>() {
            @Override
            public ScheduleModel createFromParcel(Parcel source) {
                return new ScheduleModel(source);
            }

            @Override
            public ScheduleModel[] newArray(int size) {
                return new ScheduleModel[size];
            }
        };
    }


}
