/*
 * Models the result of submitting a quick inquiry: a wrapper holding one Data, which carries
 * problem ids, amount strings and a list of per-doctor price entries. All three classes implement
 * Parcelable. The wrapper writes Data through writeParcelable, and Data writes its strings and
 * then its two lists. Each DoctorPrice in the list is written by its own writeToParcel and rebuilt
 * through DoctorPrice.CREATOR. Every write sequence is mirrored by a read sequence in the matching
 * Parcel constructor, and the two must keep the same order.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class QuickInquirySubmitResult extends QBDataModel implements Parcelable {
    /**
     * The only field the wrapper writes to the parcel; a null value comes back as null.
     */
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
        // writeParcelable stores Data's class name before its contents, which is why the
        // constructor below reads it with Data's class loader.
        dest.writeParcelable(this.data, flags);
    }

    public QuickInquirySubmitResult() {
    }

    protected QuickInquirySubmitResult(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuickInquirySubmitResult> CREATOR = new Parcelable.Creator<QuickInquirySubmitResult>() {
        @Override
        public QuickInquirySubmitResult createFromParcel(Parcel source) {
            return new QuickInquirySubmitResult(source);
        }

        @Override
        public QuickInquirySubmitResult[] newArray(int size) {
            return new QuickInquirySubmitResult[size];
        }
    };

    /**
     * The amounts are kept as Strings just as set; nothing here converts or checks them.
     */
    public static class Data extends QBDataModel implements Parcelable {
        private String freeProblemId; // 免费问题id
        private List<DoctorPrice> doctorPriceList;
        private String bqAmount;
        private String leftAmount;
        private String useableBqAmount;
        private List<String> problemIds; // 问题id集合
        private String problemId; // 问题id

        public String getFreeProblemId() {
            return freeProblemId;
        }

        public void setFreeProblemId(String freeProblemId) {
            this.freeProblemId = freeProblemId;
        }

        public List<String> getProblemIds() {
            return problemIds;
        }

        public void setProblemIds(List<String> problemIds) {
            this.problemIds = problemIds;
        }

        public String getProblemId() {
            return problemId;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

        public String getBqAmount() {
            return bqAmount;
        }

        public void setBqAmount(String bqAmount) {
            this.bqAmount = bqAmount;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public String getUseableBqAmount() {
            return useableBqAmount;
        }

        public void setUseableBqAmount(String useableBqAmount) {
            this.useableBqAmount = useableBqAmount;
        }

        public List<DoctorPrice> getDoctorPriceList() {
            return doctorPriceList;
        }

        public void setDoctorPriceList(List<DoctorPrice> doctorPriceList) {
            this.doctorPriceList = doctorPriceList;
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is bqAmount, leftAmount, useableBqAmount, problemId, freeProblemId,
            // then the two lists, which differs from the field declaration order. Only this write
            // order matters, and the constructor below follows it exactly.
            dest.writeString(this.bqAmount);
            dest.writeString(this.leftAmount);
            dest.writeString(this.useableBqAmount);
            dest.writeString(this.problemId);
            dest.writeString(this.freeProblemId);
            // writeTypedList writes the element count, then each DoctorPrice's own fields without
            // class names, so the reader must know the element type. A null list is written as
            // count -1 and read back as null.
            dest.writeTypedList(this.doctorPriceList);
            // Uses the same scheme for the id strings, a count followed by each string; null comes
            // back as null and an empty list as an empty list.
            dest.writeStringList(this.problemIds);
        }

        protected Data(Parcel in) {
            this.bqAmount = in.readString();
            this.leftAmount = in.readString();
            this.useableBqAmount = in.readString();
            this.problemId = in.readString();
            this.freeProblemId = in.readString();
            // DoctorPrice.CREATOR is passed explicitly because the typed list carries no class
            // names. The call returns a new list, so two entries written above are read back as a
            // fresh two-element list.
            this.doctorPriceList = in.createTypedArrayList(DoctorPrice.CREATOR);
            this.problemIds = in.createStringArrayList();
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
     * One price entry per doctor; servicePrice is a primitive long, so unlike the string fields it
     * defaults to 0 when unset and cannot be null.
     */
    public static class DoctorPrice extends QBDataModel implements Parcelable {
        private String problemId; // 问题id
        private String doctorId;
        private String doctorName;
        private long servicePrice;

        public String getProblemId() {
            return problemId;
        }

        public void setProblemId(String problemId) {
            this.problemId = problemId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public long getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(long servicePrice) {
            this.servicePrice = servicePrice;
        }

        public DoctorPrice() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.doctorId);
            dest.writeString(this.doctorName);
            // writeLong is paired with readLong in the constructor. Changing servicePrice to
            // another type means changing both calls, or every later field read will be
            // misaligned.
            dest.writeLong(this.servicePrice);
            dest.writeString(this.problemId);
        }

        protected DoctorPrice(Parcel in) {
            this.doctorId = in.readString();
            this.doctorName = in.readString();
            this.servicePrice = in.readLong();
            this.problemId = in.readString();
        }

        /**
         * Used by createTypedArrayList in Data's Parcel constructor as well as for reading a
         * single DoctorPrice.
         */
        public static final Parcelable.Creator<DoctorPrice> CREATOR = new Parcelable.Creator<DoctorPrice>() {
            @Override
            public DoctorPrice createFromParcel(Parcel source) {
                return new DoctorPrice(source);
            }

            @Override
            public DoctorPrice[] newArray(int size) {
                return new DoctorPrice[size];
            }
        };
    }
}
