/*
 * Wraps one Data describing a doctor match: an end date, a count, matched department ids, a user
 * type string and a list of matched doctors. Both levels are Parcelable. Data writes its scalar
 * fields and then the doctor list, whose elements are DoctorBriefInfoModel.Data records. Those
 * records are serialized by their own writeToParcel and rebuilt through their CREATOR, so any
 * change to that record's parcel layout also changes what this class reads.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class SelectDoctorInfoModel extends QBDataModel implements Parcelable {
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
        // Data is written with its class name so the constructor can rebuild it through
        // readParcelable and Data's class loader; a null Data round-trips as null.
        dest.writeParcelable(this.data, flags);
    }

    public SelectDoctorInfoModel() {
    }

    protected SelectDoctorInfoModel(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<SelectDoctorInfoModel> CREATOR = new Parcelable.Creator<SelectDoctorInfoModel>() {
        @Override
        public SelectDoctorInfoModel createFromParcel(Parcel source) {
            return new SelectDoctorInfoModel(source);
        }

        @Override
        public SelectDoctorInfoModel[] newArray(int size) {
            return new SelectDoctorInfoModel[size];
        }
    };

    public static class Data extends QBDataModel implements Parcelable {
        private String endDate;
        /**
         * Primitive int, so it is 0 when never set, and it is written with writeInt rather than as
         * a string.
         */
        private int lastCount;
        private String matchDeptIds;
        private String userType;
        private List<DoctorBriefInfoModel.Data> matchDoctors;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getLastCount() {
            return lastCount;
        }

        public void setLastCount(int lastCount) {
            this.lastCount = lastCount;
        }

        public String getMatchDeptIds() {
            return matchDeptIds;
        }

        public void setMatchDeptIds(String matchDeptIds) {
            this.matchDeptIds = matchDeptIds;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public List<DoctorBriefInfoModel.Data> getMatchDoctors() {
            return matchDoctors;
        }

        public void setMatchDoctors(List<DoctorBriefInfoModel.Data> matchDoctors) {
            this.matchDoctors = matchDoctors;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.endDate);
            dest.writeInt(this.lastCount);
            dest.writeString(this.matchDeptIds);
            dest.writeString(this.userType);
            // The list goes last, as a count followed by each doctor's fields. Null is written as
            // -1 and read back as null, so callers of getMatchDoctors must allow for null after a
            // parcel round trip.
            dest.writeTypedList(this.matchDoctors);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.endDate = in.readString();
            this.lastCount = in.readInt();
            this.matchDeptIds = in.readString();
            this.userType = in.readString();
            // Reads the five values in the write order; endDate, lastCount, matchDeptIds and
            // userType must come before the list here exactly as in writeToParcel.
            this.matchDoctors = in.createTypedArrayList(DoctorBriefInfoModel.Data.CREATOR);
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
}
