/*
 * Carries a patient's question between Android components as a Parcelable: its text, one picture
 * entry, a profile model and a code for which inquiry flow it came from. writeToParcel emits these
 * four values in order, and the Parcel constructor reads them back in the same order. The two
 * nested objects go through writeParcelable and readParcelable, each resolved with its own class
 * loader.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 病人的问题
 */
public class PatientProblemModel extends QBDataModel implements Parcelable {

    private String mProblemDescribe = null;
    private SharePicEntry mProblemPic = null;
    private ProfileModel mProfileModel = null;
    /**
     * Values meant for mFrom; the class only stores the code and never checks that a set value is
     * one of these two.
     */
    public final static int QUICK_INQUIRY_CODE = 1000;
    public final static int BEAUTY_INQUIRY_CODE = 1001;
    /**
     * Defaults to the quick-inquiry code 1000 for objects built with the no-argument constructor;
     * a parcel read replaces it with whatever int was written.
     */
    private int mFrom = QUICK_INQUIRY_CODE;

    public PatientProblemModel() {
    }

    public ProfileModel getmProfileModel() {
        return mProfileModel;
    }

    public void setmProfileModel(ProfileModel mProfileModel) {
        this.mProfileModel = mProfileModel;
    }

    public String getmProblemDescribe() {
        return mProblemDescribe;
    }

    public void setmProblemDescribe(String mProblemDescribe) {
        this.mProblemDescribe = mProblemDescribe;
    }

    public SharePicEntry getmProblemPic() {
        return mProblemPic;
    }

    public void setmProblemPic(SharePicEntry mProblemPic) {
        this.mProblemPic = mProblemPic;
    }

    public int getmFrom() {
        return mFrom;
    }

    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mProblemDescribe);
        dest.writeParcelable(this.mProblemPic, flags);
        dest.writeParcelable(this.mProfileModel, flags);
        // mFrom is written last and must stay last in the constructor's reads too, or the int
        // would be read from the string or object data.
        dest.writeInt(this.mFrom);
    }

    protected PatientProblemModel(Parcel in) {
        this.mProblemDescribe = in.readString();
        this.mProblemPic = in.readParcelable(SharePicEntry.class.getClassLoader());
        this.mProfileModel = in.readParcelable(ProfileModel.class.getClassLoader());
        this.mFrom = in.readInt();
    }

    public static final Parcelable.Creator<PatientProblemModel> CREATOR = new Parcelable.Creator<PatientProblemModel>() {
        @Override
        public PatientProblemModel createFromParcel(Parcel source) {
            return new PatientProblemModel(source);
        }

        @Override
        public PatientProblemModel[] newArray(int size) {
            return new PatientProblemModel[size];
        }
    };
}
