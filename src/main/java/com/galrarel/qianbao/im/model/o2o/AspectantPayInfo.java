/*
 * Holds a shop's payment settings and the user's usable balances, read through getters and passed
 * between Android components as a Parcelable. Most state sits in package-private fields. The
 * CREATOR fills them directly, in the same order that writeToParcel writes them, so the two
 * methods must be edited together. Amounts stored as strings become BigDecimal only on request:
 * getSinglePayLimitQBB scales the single-payment limit, and getOrderFee derives a fee from
 * configType and configValue.
 */
package com.galrarel.qianbao.im.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.math.BigDecimal;

public class AspectantPayInfo  extends QBDataModel implements android.os.Parcelable{


	boolean isAspectantOpen;
	
	String shopId;
	
	String shopName;
	
	String headUrl;
	
	String userName;
	
	int baoQuanCanUse;
	
	int baoBiCanUse;
	
	int hasWSBaoQuan;

	
	/**
	 * This field is neither written to nor read from the parcel, so a copy rebuilt by CREATOR
	 * holds 0 here.
	 */
	private int baoQuanBase;
	
	
	String proportion = "0";
	
	String quotaDay = "0";
	
	/**
	 * Defaults to "0", so getSinglePayLimitQBB returns "0" on an instance whose limit was never
	 * set.
	 */
	String singlePayLimit = "0";

	String desc = "";
	
	String storeName;

	/**
	 * These are the two configType values that getOrderFee recognises. configType starts at -1,
	 * which matches neither, so the fee stays zero until a type is set.
	 */
	private static final int FIXED_AMOUNT = 0;
	private static final int RATIO_CHARGE = 1;

	int configType = -1;
	String configValue;



	public boolean isAspectantOpen() {
		return isAspectantOpen;
	}

	
	public String getShopName() {
		return shopName;
	}

	public String getProportion() {
		return proportion;
	}

	
	public String getQuotaDay() {
		return quotaDay;
	}
	
	
	public String getSinglePayLimit() {
		return singlePayLimit;
	}
	
	/**
	 * Parses singlePayLimit and multiplies it by 100, keeping the input's scale: "12.5" gives
	 * "1250.0" and "3" gives "300".
	 */
	public String getSinglePayLimitQBB() {
		BigDecimal decimal = new BigDecimal(singlePayLimit) ;
		BigDecimal decimalYuan = new BigDecimal(100) ;
		return decimal.multiply(decimalYuan).toString();
	}

	public String getUserName() {
		return userName;
	}

	public int getBaoQuanCanUse() {
		return baoQuanCanUse;
	}

	public int getBaoQuanBase() {
		return baoQuanBase;
	}

	public int getBaoBiCanUse() {
		return baoBiCanUse;
	}

	public String getShopId() {
		return shopId;
	}


	/**
	 * True only when hasWSBaoQuan is exactly 1; 0, 2 or any other value reads as false.
	 */
	public boolean hasPresentedBaoQuan() {
		if (hasWSBaoQuan == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setShopId(String id) {
		this.shopId = id;
	}

	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStoreName() {
		return storeName;
	}
	
	/**
	 * Returns a fee with two decimals, rounded away from zero. For FIXED_AMOUNT, configValue is
	 * divided by 100 and itemPrice is ignored, so "250" gives 2.50. For RATIO_CHARGE, itemPrice is
	 * multiplied by configValue: 19.99 × "0.006" = 0.11994, which rounds up to 0.12. Any other
	 * configType leaves BigDecimal.ZERO.
	 */
	public BigDecimal getOrderFee(BigDecimal itemPrice) {
		BigDecimal configFee = BigDecimal.ZERO;
		switch (configType) {
			case FIXED_AMOUNT:
				configFee = new BigDecimal(configValue).divide(new BigDecimal(100), 2, BigDecimal.ROUND_UP);
				break;
			case RATIO_CHARGE:
				configFee = itemPrice.multiply(new BigDecimal(configValue)).setScale(2, BigDecimal.ROUND_UP);
				break;
		}

		return configFee;
	}
	
	public static final Creator<AspectantPayInfo> CREATOR = new Parcelable.Creator<AspectantPayInfo>() {

		@Override
		public AspectantPayInfo createFromParcel(Parcel source) {
			AspectantPayInfo normalO2OStoreInfo = new AspectantPayInfo();
			
			normalO2OStoreInfo.shopId = source.readString();
			normalO2OStoreInfo.shopName = source.readString();
			normalO2OStoreInfo.headUrl = source.readString();
			normalO2OStoreInfo.userName = source.readString();
			normalO2OStoreInfo.baoQuanCanUse = source.readInt();
			normalO2OStoreInfo.baoBiCanUse = source.readInt();
			// The boolean travels as an int, matching writeToParcel's encoding of 1 for true and 0
			// for false.
			normalO2OStoreInfo.isAspectantOpen = source.readInt() == 1;
			normalO2OStoreInfo.hasWSBaoQuan = source.readInt();
			normalO2OStoreInfo.proportion = source.readString();
			normalO2OStoreInfo.quotaDay = source.readString();
			normalO2OStoreInfo.singlePayLimit = source.readString();
			normalO2OStoreInfo.desc = source.readString();
			normalO2OStoreInfo.storeName = source.readString();
			normalO2OStoreInfo.configType = source.readInt();
			normalO2OStoreInfo.configValue = source.readString();

			return normalO2OStoreInfo;
		}

		@Override
		public AspectantPayInfo[] newArray(int size) {
			return new AspectantPayInfo[size];
		}
		
	};
	
	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * The order of writes here is the parcel layout that createFromParcel reads back. Adding,
	 * removing or reordering a write without the matching read shifts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopId);
		dest.writeString(shopName);
		dest.writeString(headUrl);
		dest.writeString(userName);
		dest.writeInt(baoQuanCanUse);
		dest.writeInt(baoBiCanUse);
		dest.writeInt(isAspectantOpen ? 1 : 0);
		dest.writeInt(hasWSBaoQuan);
		dest.writeString(proportion);
		dest.writeString(quotaDay);
		dest.writeString(singlePayLimit);
		dest.writeString(desc);
		dest.writeString(storeName);
		dest.writeInt(configType);
		dest.writeString(configValue);
	}

}
