/*
 * Describes one product line in an order, keeping prices and quantity as strings and parsing
 * prices on demand. It moves between components as a Parcelable. The CREATOR fills fields directly
 * in the order writeToParcel writes them, ending with the typed list activeDtos, so both sides
 * must change together. Price getters never return null: blank or unparsable text yields zero.
 */
package com.galrarel.qianbao.im.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsInfoInOrder implements Parcelable, Cloneable {

    String productId;

    String productPrice;

    String skuId;

    String skuText;
    
    String productNum;

    String productType;

    String imgUrl;

    String prePrice;
    
    String productName;
    
    String favourFlag;

    public String getProductId() {
        return productId;
    }

    /**
     * Parses productPrice on each call. Null, empty or non-numeric text gives BigDecimal.ZERO, so
     * "abc" and "" both price at 0, while "9.90" returns 9.90 with its scale kept.
     */
    public BigDecimal getProductPrice() {
        BigDecimal price = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(productPrice)) {
            try {
                price = new BigDecimal(productPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    public String getSkuText() {
        // The first time a blank value is read, this writes the default text into skuText itself,
        // so a later writeToParcel sends that default instead of the blank.
        if(TextUtils.isEmpty(skuText)) {
            skuText = "默认型号";
        }
        return skuText;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getProductType() {
        return productType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFavourFlag() {
        return favourFlag;
    }

    /**
     * Applies the same parsing rule as getProductPrice to prePrice.
     */
    public BigDecimal getPrePrice() {
        BigDecimal price = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(prePrice)) {
            try {
                price = new BigDecimal(prePrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }
    

    
	public String getProductName() {
		return productName;
	}






	/**
	 * Promotion entries, parceled last as a typed list; this field stays null until set.
	 */
	private ArrayList<PreferentialActivityBean> activeDtos;

	public ArrayList<PreferentialActivityBean> getActiveDtos() {
		return activeDtos;
	}

    /**
     * Reads the ten string fields and activeDtos in writeToParcel order.
     */
    public static final Creator<GoodsInfoInOrder> CREATOR = new Parcelable.Creator<GoodsInfoInOrder>() {

        @Override
        public GoodsInfoInOrder createFromParcel(Parcel source) {
            GoodsInfoInOrder goodsInfoInOrder = new GoodsInfoInOrder();
            goodsInfoInOrder.productId = source.readString();
            goodsInfoInOrder.productPrice = source.readString();
            goodsInfoInOrder.skuId = source.readString();
            goodsInfoInOrder.skuText = source.readString();
            goodsInfoInOrder.productNum = source.readString();
            goodsInfoInOrder.productType = source.readString();
            goodsInfoInOrder.imgUrl = source.readString();
            goodsInfoInOrder.prePrice = source.readString();
            goodsInfoInOrder.productName = source.readString();
            goodsInfoInOrder.favourFlag = source.readString();
            goodsInfoInOrder.activeDtos = source.createTypedArrayList(PreferentialActivityBean.CREATOR);

            return goodsInfoInOrder;
        }

        @Override
        public GoodsInfoInOrder[] newArray(int size) {
            return new GoodsInfoInOrder[size];
        }

    };

    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productPrice);
        dest.writeString(skuId);
        dest.writeString(skuText);
        dest.writeString(productNum);
        dest.writeString(productType);
        dest.writeString(imgUrl);
        dest.writeString(prePrice);
        dest.writeString(productName);
        dest.writeString(favourFlag);
        // writeTypedList records a null list distinctly, and createTypedArrayList turns it back
        // into null rather than an empty list.
        dest.writeTypedList(activeDtos);
    }

}
