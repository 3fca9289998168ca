/*
 * Holds a buyer name and id plus three int amounts for a queried order. Its getters' names differ
 * from the field names. It moves between components as a Parcelable whose CREATOR reads fields in
 * the order writeToParcel writes them. The data field holds a nested instance of the same type and
 * is not parceled.
 */
package com.galrarel.qianbao.im.model.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class AspectantQueriedOrder  extends QBDataModel  implements Parcelable{

	int bqAmount;
	
	int qbAmount;
	
	String buyerName;
	
	String buyerId;
	
	int totalAmount;
	
	private AspectantQueriedOrder data;


	/**
	 * Parameter order differs from field declaration order: totalAmount comes before qbAmount and
	 * bqAmount.
	 */
	public AspectantQueriedOrder(String buyerName, int totalAmount,int qbAmount,int bqAmount,String buyerId) {
		this.buyerName = buyerName;
		this.totalAmount = totalAmount;
		this.qbAmount = qbAmount;
		this.bqAmount = bqAmount;
		this.buyerId = buyerId;
	}
	/**
	 * This no-argument form is used by CREATOR, which then sets every parceled field itself.
	 */
	public AspectantQueriedOrder() {

	}

	public String getBuyerName() {
		return buyerName;
	}

	
	public String getBuyerId() {
		return buyerId;
	}
	
	/**
	 * Returns totalAmount; getUsedBaoBiCount and getUsedBaoQuanCount below likewise return
	 * qbAmount and bqAmount.
	 */
	public int getUserSumCount() {
		return totalAmount;
	}

	public int getUsedBaoBiCount() {
		return qbAmount;
	}

	public int getUsedBaoQuanCount() {
		return bqAmount;
	}
	
	public AspectantQueriedOrder getData() {
		return data;
	}

	public static final Creator<AspectantQueriedOrder> CREATOR = new Parcelable.Creator<AspectantQueriedOrder>() {

		@Override
		public AspectantQueriedOrder createFromParcel(Parcel source) {
			AspectantQueriedOrder normalO2OStoreInfo = new AspectantQueriedOrder();
			
			normalO2OStoreInfo.buyerName = source.readString();
			normalO2OStoreInfo.totalAmount = source.readInt();
			normalO2OStoreInfo.qbAmount = source.readInt();
			normalO2OStoreInfo.bqAmount = source.readInt();
			normalO2OStoreInfo.buyerId = source.readString();
			
			return normalO2OStoreInfo;
		}

		@Override
		public AspectantQueriedOrder[] newArray(int size) {
			return new AspectantQueriedOrder[size];
		}
		
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyerName);
		dest.writeInt(totalAmount);
		dest.writeInt(qbAmount);
		dest.writeInt(bqAmount);
		dest.writeString(buyerId);
	}

}
