/*
 * Carries a shop's display fields between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the Parcel constructor reads them back in the same order.
 * The framework rebuilds instances through CREATOR, and the no-argument constructor serves code
 * that fills the public fields directly.
 */
package com.galrarel.qianbao.im.model.distribution;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributionShopModel implements Parcelable {
	/**
	 * 店铺名字
	 */
	public String shopName;
	public int merchantType;
	
	public int certifyType;
	/**
	 *  防伪码等级
	 */
	public int certifyLevel;
	public int falseOnePenaltyTen;
	public String wapShopIndexPage;


	/**
	 * Android finds this field by name when unparceling, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<DistributionShopModel> CREATOR = new Creator<DistributionShopModel>() {

		@Override
		public DistributionShopModel createFromParcel(Parcel source) {
			return new DistributionShopModel(source);
		}

		@Override
		public DistributionShopModel[] newArray(int size) {
			return new DistributionShopModel[size];
		}
	};    
	
	
	public DistributionShopModel(){
	}   
	
    /**
     * Reads one string, four ints and one string in exactly the order writeToParcel writes them.
     * Adding, removing or reordering a field in only one of the two methods shifts every later
     * value.
     */
    public DistributionShopModel(Parcel in) {
    	shopName=in.readString();
    	merchantType = in.readInt();
    	certifyType = in.readInt();
    	certifyLevel = in.readInt();
    	falseOnePenaltyTen = in.readInt();
    	wapShopIndexPage = in.readString();
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopName);
		dest.writeInt(merchantType);
		dest.writeInt(certifyType);
		dest.writeInt(certifyLevel);
		dest.writeInt(falseOnePenaltyTen);
		dest.writeString(wapShopIndexPage);    	
    }  
}
