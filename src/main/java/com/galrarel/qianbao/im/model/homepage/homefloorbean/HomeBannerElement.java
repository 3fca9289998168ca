/*
 * Holds one banner entry, an image address plus the action to run on tap, and lets it be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a
 * matched pair: they write and read the same two fields in the same order, and CREATOR uses that
 * constructor to rebuild the object.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.action.ActionElement;

/**
 * @de Banner数据解析类
 */
public class HomeBannerElement implements Parcelable {

    private String imgUrl; // 触发图片地址
    private ActionElement actionEle; // 图片点击对应的action

    /**
     * Android finds this field by name when unmarshalling; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<HomeBannerElement> CREATOR = new Creator<HomeBannerElement>()
            {
        @Override
        public HomeBannerElement createFromParcel(Parcel in) {
            return new HomeBannerElement(in);
        }

        @Override
        public HomeBannerElement[] newArray(int size) {
            return new HomeBannerElement[size];
        }
    };

    @Override
    public String toString() {
        return "BannerElement{" +
                "imgUrl='" + imgUrl + '\'' +
                ", actionEle=" + actionEle +
                '}';
    }

    public ActionElement getActionEle() {
        return actionEle;
    }

    public void setActionEle(ActionElement actionEle) {
        this.actionEle = actionEle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (image URL, then action) must match the read order in the Parcel
        // constructor, or both fields come back wrong.
        dest.writeString(imgUrl);
        dest.writeParcelable(actionEle, flags);
    }

    public HomeBannerElement() {}

    protected HomeBannerElement(Parcel in) {
        imgUrl = in.readString();
        // The ActionElement class loader is passed so the nested Parcelable's class can be
        // resolved while reading.
        actionEle = in.readParcelable(ActionElement.class.getClassLoader());
    }
}
