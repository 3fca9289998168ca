/*
 * Describes one car wash package: ids, names, cover and detail images, ticket count, price, a
 * float exchange rate, and int flags. It is Parcelable, and its parcel order differs from its
 * declaration order: all ints first, then the float, then the strings. The Parcel constructor
 * mirrors that order, so the two methods must change together.
 */
package com.galrarel.qianbao.im.model.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarPackageModel implements Parcelable {

    //    是否支持宝券
    private int isSupportBq;
    //    商家id
    private int id;
    //    品牌名
    private String typeName;
    //    套餐名，如经济型，舒适型
    private String name;
    //    套餐封面图片
    private String coverImgSrc;
    //    套餐详情图片
    private String detailImgSrc;
    //    洗车套餐次数
    private int ticketNum;
    //    宝券兑换比例
    private float bqExchangeRate;
    //    洗车套餐描述名
    private String packageDesc;
    //    套餐id
    private int type;
    //    套餐价格
    private int price;
    //    是否需要走banner跳转
    private int bannerIndex;

    /**
     * Returned as a raw int; nothing in this class decides which values mean supported.
     */
    public int getIsSupportBq() {
        return isSupportBq;
    }

    public void setIsSupportBq(int isSupportBq) {
        this.isSupportBq = isSupportBq;
    }

    /**
     * Kept as a float with no rounding or conversion here; any arithmetic with it happens in
     * callers.
     */
    public float getBqExchangeRate() {
        return bqExchangeRate;
    }

    public void setBqExchangeRate(float bqExchangeRate) {
        this.bqExchangeRate = bqExchangeRate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailImgSrc() {
        return detailImgSrc;
    }

    public void setDetailImgSrc(String detailImgSrc) {
        this.detailImgSrc = detailImgSrc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public String getCoverImgSrc() {
        return coverImgSrc;
    }

    public void setCoverImgSrc(String coverImgSrc) {
        this.coverImgSrc = coverImgSrc;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    /**
     * Needed because the Parcel constructor suppresses the implicit no-argument constructor, which
     * direct creation and setter-based filling use.
     */
    public CarPackageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six ints (isSupportBq, id, ticketNum, price, bannerIndex, type), then the float,
        // then five strings. This order, not the field order, is what the Parcel constructor must
        // match.
        dest.writeInt(this.isSupportBq);
        dest.writeInt(this.id);
        dest.writeInt(this.ticketNum);
        dest.writeInt(this.price);
        dest.writeInt(this.bannerIndex);
        dest.writeInt(this.type);
        dest.writeFloat(this.bqExchangeRate);
        dest.writeString(this.name);
        dest.writeString(this.typeName);
        dest.writeString(this.coverImgSrc);
        dest.writeString(this.detailImgSrc);
        dest.writeString(this.packageDesc);
    }

    /**
     * Mirrors writeToParcel step for step. If price and ticketNum were swapped here, a package
     * written with ticketNum 10 and price 99 would read back with ticketNum 99 and price 10, and
     * no error would be raised.
     */
    protected CarPackageModel(Parcel in) {
        this.isSupportBq = in.readInt();
        this.id = in.readInt();
        this.ticketNum = in.readInt();
        this.price = in.readInt();
        this.bannerIndex = in.readInt();
        this.type = in.readInt();
        // The float must be read between the ints and the strings, exactly where writeFloat put
        // it; reading it with readInt would reinterpret its bits as an integer.
        this.bqExchangeRate = in.readFloat();
        this.name = in.readString();
        this.typeName = in.readString();
        this.coverImgSrc = in.readString();
        this.detailImgSrc = in.readString();
        this.packageDesc = in.readString();
    }

    /**
     * The framework finds this static field by name to rebuild packages from a parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<CarPackageModel> CREATOR = new Creator<CarPackageModel>() {
        @Override
        public final CarPackageModel createFromParcel(Parcel source) {
            return new CarPackageModel(source);
        }

        @Override
        public final CarPackageModel[] newArray(int size) {
            return new CarPackageModel[size];
        }
    };
}
