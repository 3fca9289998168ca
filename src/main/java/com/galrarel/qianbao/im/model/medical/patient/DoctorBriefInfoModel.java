/*
 * Holds a doctor's brief profile as a wrapper around a nested Data record of fifteen string
 * fields, and lets both levels travel through Android Parcels. The outer writeToParcel hands Data
 * to writeParcelable, which records Data's class name and then calls Data.writeToParcel. The outer
 * Parcel constructor reverses this through readParcelable, which rebuilds Data via Data.CREATOR.
 * Data writes its fields one by one, and its Parcel constructor reads them back in the same fixed
 * order, so the two member lists must be changed together. Data's CREATOR is also used by
 * SelectDoctorInfoModel to read lists of doctors, so its layout is shared beyond this wrapper.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class DoctorBriefInfoModel extends QBDataModel implements Parcelable{
    /**
     * The only state this class writes to a parcel; it may be null, in which case writeParcelable
     * records a null entry and readParcelable yields null again.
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
        // Returns 0 because neither this object nor Data holds file descriptors that would need
        // special marking.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through so Data is written under the same conditions as its
        // wrapper, for example when written as a return value.
        dest.writeParcelable(this.data, flags);
    }

    public DoctorBriefInfoModel() {
    }

    protected DoctorBriefInfoModel(Parcel in) {
        // Data's own class loader is passed so the class name stored by writeParcelable resolves
        // to Data when the parcel is read.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<DoctorBriefInfoModel> CREATOR = new Parcelable.Creator<DoctorBriefInfoModel>() {
        @Override
        public DoctorBriefInfoModel createFromParcel(Parcel source) {
            return new DoctorBriefInfoModel(source);
        }

        @Override
        public DoctorBriefInfoModel[] newArray(int size) {
            return new DoctorBriefInfoModel[size];
        }
    };

    /**
     * Flat record of one doctor's summary; every value, including counts, rates and the price, is
     * kept as a String exactly as set, so no parsing or range check happens here.
     */
    public static class Data extends QBDataModel implements Parcelable {
        private String acceptCount;
        private String cityName;
        private String deptName;
        private String doctorExpertise;
        private String doctorIconUrl;
        private String doctorId;
        private String doctorName;
        private String doctorSignStatus;
        private String doctorTitle;
        private String doctorUserId;
        private String hospitalName;
        private String patientCount;
        private String praiseCount;
        private String praiseRate;
        private String servicePrice;
        public String getAcceptCount() {
            return acceptCount;
        }

        public void setAcceptCount(String acceptCount) {
            this.acceptCount = acceptCount;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorExpertise() {
            return doctorExpertise;
        }

        public void setDoctorExpertise(String doctorExpertise) {
            this.doctorExpertise = doctorExpertise;
        }

        public String getDoctorIconUrl() {
            return doctorIconUrl;
        }

        public void setDoctorIconUrl(String doctorIconUrl) {
            this.doctorIconUrl = doctorIconUrl;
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

        public String getDoctorSignStatus() {
            return doctorSignStatus;
        }

        public void setDoctorSignStatus(String doctorSignStatus) {
            this.doctorSignStatus = doctorSignStatus;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public String getDoctorUserId() {
            return doctorUserId;
        }

        public void setDoctorUserId(String doctorUserId) {
            this.doctorUserId = doctorUserId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getPatientCount() {
            return patientCount;
        }

        public void setPatientCount(String patientCount) {
            this.patientCount = patientCount;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        /**
         * Leaves every field null until setters fill them; the Parcel constructor below is the
         * other way to build one.
         */
        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed sequence with no names or tags, and a null string
            // comes back as null. The Parcel constructor must read the same sequence, since a swap
            // would silently put, say, the cityName value into acceptCount.
            dest.writeString(this.acceptCount);
            dest.writeString(this.cityName);
            dest.writeString(this.deptName);
            dest.writeString(this.doctorExpertise);
            dest.writeString(this.doctorIconUrl);
            dest.writeString(this.doctorId);
            dest.writeString(this.doctorName);
            dest.writeString(this.doctorSignStatus);
            dest.writeString(this.doctorTitle);
            dest.writeString(this.doctorUserId);
            dest.writeString(this.hospitalName);
            dest.writeString(this.patientCount);
            dest.writeString(this.praiseCount);
            dest.writeString(this.praiseRate);
            dest.writeString(this.servicePrice);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; adding a field means
         * inserting it at the same position in both methods.
         */
        protected Data(Parcel in) {
            this.acceptCount = in.readString();
            this.cityName = in.readString();
            this.deptName = in.readString();
            this.doctorExpertise = in.readString();
            this.doctorIconUrl = in.readString();
            this.doctorId = in.readString();
            this.doctorName = in.readString();
            this.doctorSignStatus = in.readString();
            this.doctorTitle = in.readString();
            this.doctorUserId = in.readString();
            this.hospitalName = in.readString();
            this.patientCount = in.readString();
            this.praiseCount = in.readString();
            this.praiseRate = in.readString();
            this.servicePrice = in.readString();
        }

        /**
         * Besides rebuilding a single Data, this creator is what createTypedArrayList uses when a
         * list of these records is read back.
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
