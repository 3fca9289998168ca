/*
 * Holds one SKU of a product (id, price, specification text, sort order, stock and sales counts,
 * mostly as strings) and can be passed between Android components as a Parcelable or copied with
 * clone. writeToParcel and CREATOR.createFromParcel move the six fields in one fixed order, so the
 * two must change together. hasStock parses the stock string as a decimal. equals compares only
 * specification, price, stock and id, and treats null and empty strings as the same.
 */
package com.galrarel.qianbao.im.model.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

public class GoodsModel implements Parcelable, Cloneable {
    String skuId;
    String skuPrice;
    String specification;
    /**
     * sort is the only numeric field; it travels through the parcel as a long and is not part of
     * equals.
     */
    long sort;
    String stockNum;
    String salesNum;

    public GoodsModel() {

    }

    public GoodsModel(String skuId, String skuPrice, String specification, long sort, String stockNum, String salesNum) {
        this.skuId = skuId;
        this.skuPrice = skuPrice;
        this.specification = specification;
        this.sort = sort;
        this.stockNum = stockNum;
        this.salesNum = salesNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public String getViewSpecification() {
        // Null and empty both map to the fixed default label, so the view never shows a blank
        // specification; getSpecification still returns the raw value.
        return TextUtils.isEmpty(specification) ? "默认型号" : specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    /**
     * Any value BigDecimal cannot parse leaves d at zero and yields false, including null (the
     * constructor throws) or text like "abc". "3" and "0.5" give true; "0" and "-1" give false.
     */
    public boolean hasStock() {
        BigDecimal d = BigDecimal.ZERO;
        try {
            d = new BigDecimal(stockNum);
        } catch (Exception e) {
        }

        return d.compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: three strings, a long,
        // then two strings.
        dest.writeString(skuId);
        dest.writeString(skuPrice);
        dest.writeString(specification);
        dest.writeLong(sort);
        dest.writeString(stockNum);
        dest.writeString(salesNum);
    }

    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }

        @Override
        public GoodsModel createFromParcel(Parcel source) {
            // Fields are set directly on a no-arg instance in the order writeToParcel wrote them;
            // reading out of order would shift values into the wrong fields.
            GoodsModel mGoodsModel = new GoodsModel();
            mGoodsModel.skuId = source.readString();
            mGoodsModel.skuPrice = source.readString();
            mGoodsModel.specification = source.readString();
            mGoodsModel.sort = source.readLong();
            mGoodsModel.stockNum = source.readString();
            mGoodsModel.salesNum = source.readString();
            return mGoodsModel;
        }
    };

    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null) {
            if (o instanceof GoodsModel) {
                GoodsModel goods = (GoodsModel) o;
                // sort and salesNum are left out, so two SKUs that differ only in those fields
                // count as equal.
                if (compareProperty(this.specification, goods.specification)
                        && compareProperty(this.skuPrice, goods.skuPrice)
                        && compareProperty(this.stockNum, goods.stockNum)
                        && compareProperty(this.skuId, goods.skuId)) {
                    flag = true;
                }
            } else {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * True when both values are null or empty (null and "" match each other), or when both are
     * non-null and equal; "a" against null gives false.
     */
    private boolean compareProperty(String sourcePro, String comparePro) {
        return (TextUtils.isEmpty(sourcePro) && TextUtils.isEmpty(comparePro))
                || (sourcePro != null && comparePro != null && sourcePro.equals(comparePro));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields one by one and succeeds because the class implements
        // Cloneable; the String fields end up shared between the two objects.
        return super.clone();
    }
}
