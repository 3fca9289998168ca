/*
 * Adds two int flags and a nested data instance of the same type to AspectantPayInfo; the
 * inherited parcel code writes none of these three fields.
 */
package com.galrarel.qianbao.im.model.o2o;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class AspectantPayInfoWithMe extends AspectantPayInfo{

	 private int isTradePassword;
	 private int isBandBankCard;
	 private AspectantPayInfoWithMe data;
	 
	 
	public int getIsTradePassword() {
		return isTradePassword;
	}
	public int getIsBandBankCard() {
		return isBandBankCard;
	}
	public AspectantPayInfoWithMe getData() {
		return data;
	}
	 
	 
}
