/*
 * Carries one gift entry, with its name, its count as text and a package picture URL, and lets it
 * cross Android component boundaries as a Parcel. writeToParcel and the Parcel constructor move
 * the same three fields, and CREATOR uses that constructor when Android rebuilds the object.
 */
package com.galrarel.qianbao.im.model.near;

import android.os.Parcel;
import android.os.Parcelable;
import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class GiftItemWraper extends QBDataModel implements Parcelable {

    public String giftName;
    public String num;
    public String packagePicUrl;

    public String getGiftName() {
        return giftName;
    }

    public String getNum() {
        return num;
    }

    public String getPackagePicUrl() {
        return packagePicUrl;
    }

    public GiftItemWraper() {
    }

    protected GiftItemWraper(Parcel in) {
        // Reads must follow the write order giftName, num, packagePicUrl; readValue gives back
        // null for a field that was written as null.
        this.giftName = (String) in.readValue(GiftItemWraper.class.getClassLoader());
        this.num = (String) in.readValue(GiftItemWraper.class.getClassLoader());
        this.packagePicUrl = (String) in.readValue(GiftItemWraper.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written; nothing inherited from QBDataModel goes into the
        // Parcel.
        dest.writeValue(giftName);
        dest.writeValue(num);
        dest.writeValue(packagePicUrl);
    }

    public static final Creator<GiftItemWraper> CREATOR = new Creator<GiftItemWraper>() {
        @Override
        public GiftItemWraper createFromParcel(Parcel in) {
            return new GiftItemWraper(in);
        }

        @Override
        public GiftItemWraper[] newArray(int size) {
            return new GiftItemWraper[size];
        }
    };
}
