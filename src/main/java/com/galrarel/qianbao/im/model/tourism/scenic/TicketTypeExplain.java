/*
 * Carries the text for one ticket type as a single nested Data object of six string fields, and
 * both levels are Parcelable. The outer writeToParcel hands Data to writeParcelable, and the
 * Parcel constructor reads it back with Data's class loader. Data then writes and reads its six
 * strings in one fixed order.
 */
package com.galrarel.qianbao.im.model.tourism.scenic;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class TicketTypeExplain extends QBDataModel implements Parcelable {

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
        // writeParcelable records Data's class name before its fields, and writes a null marker if
        // data is unset, so null is read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public TicketTypeExplain() {
    }

    protected TicketTypeExplain(Parcel in) {
        // The class loader is needed so that the class name stored by writeParcelable can be
        // resolved back to Data and its CREATOR.
        this.data = in.readParcelable(TicketTypeExplain.Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<TicketTypeExplain> CREATOR = new Parcelable.Creator<TicketTypeExplain>() {
        @Override
        public TicketTypeExplain createFromParcel(Parcel source) {
            return new TicketTypeExplain(source);
        }

        @Override
        public TicketTypeExplain[] newArray(int size) {
            return new TicketTypeExplain[size];
        }
    };

    /**
     * Six free-text fields describing a ticket type, covering fees, usage instructions, booking,
     * privileges, refunds and a tip.
     */
    public static class Data extends QBDataModel implements Parcelable {
        private String feeInfo;
        private String instructions;
        private String bookInfo;
        private String privilege;
        private String refundInfo;
        private String warmTip;

        public String getFeeInfo() {
            return feeInfo;
        }

        public void setFeeInfo(String feeInfo) {
            this.feeInfo = feeInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public String getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(String bookInfo) {
            this.bookInfo = bookInfo;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getRefundInfo() {
            return refundInfo;
        }

        public void setRefundInfo(String refundInfo) {
            this.refundInfo = refundInfo;
        }

        public String getWarmTip() {
            return warmTip;
        }

        public void setWarmTip(String warmTip) {
            this.warmTip = warmTip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order feeInfo, instructions, bookInfo, privilege, refundInfo, warmTip must
            // match the reads in the Parcel constructor below.
            dest.writeString(this.feeInfo);
            dest.writeString(this.instructions);
            dest.writeString(this.bookInfo);
            dest.writeString(this.privilege);
            dest.writeString(this.refundInfo);
            dest.writeString(this.warmTip);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.feeInfo = in.readString();
            this.instructions = in.readString();
            this.bookInfo = in.readString();
            this.privilege = in.readString();
            this.refundInfo = in.readString();
            this.warmTip = in.readString();
        }

        /**
         * readParcelable in the outer class finds this static CREATOR field through the class name
         * it read, so this field must keep its name and stay public static.
         */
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
}
