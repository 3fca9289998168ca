/*
 * Runs on a background thread to turn the refund detail JSON into a new RefundInfo on
 * RefundDetailActivity, then posts RefundDetailUiUpdateTask to the UI thread. The activity's
 * refundInfo field is replaced first and then filled in place. The update task is posted only
 * after parsing ends.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RefundDetailParseTask implements Runnable {
	
	final RefundDetailResponseListener responseListener;
	
	final JSONObject dataObject;
	
	RefundDetailParseTask(RefundDetailResponseListener responseListener, JSONObject dataObject) {
		this.responseListener = responseListener;
		
		this.dataObject = dataObject;
	}
	
	@Override
	public void run() {
		try {
			// The field is replaced at once, so any earlier RefundInfo is dropped even if parsing
			// later stops on a JSONException.
			responseListener.activity.refundInfo = responseListener.activity.new RefundInfo();
			responseListener.activity.refundInfo.orderId = dataObject.optString("orderId");
			responseListener.activity.refundInfo.refundOrderId = dataObject.optString("refundOrderId");
			// The opt getters return an empty string or 0 for a missing key instead of throwing.
			responseListener.activity.refundInfo.refundStatus = dataObject.optInt("refundStatus");
			responseListener.activity.refundInfo.refundStatusDesc = dataObject.optString("refundStatusDesc");
			responseListener.activity.refundInfo.sellerListDesc = dataObject.optString("sellerListDesc");
			responseListener.activity.refundInfo.refundType = dataObject.optString("refundType");
			responseListener.activity.refundInfo.buyerId = dataObject.optString("buyerId");
			responseListener.activity.refundInfo.sellerId = dataObject.optString("sellerId");
			responseListener.activity.refundInfo.buyerUserName = dataObject.optString("buyerUserName");
			responseListener.activity.refundInfo.reason = dataObject.optString("reason");
			responseListener.activity.refundInfo.refundComment = dataObject.optString("refundComment");
			responseListener.activity.refundInfo.totalPayAmount = dataObject.optString("totalPayAmount");
			responseListener.activity.refundInfo.refundTotalAmount = dataObject.optString("refundTotalAmount");
			responseListener.activity.refundInfo.applyTime = dataObject.optLong("applyTime");
			responseListener.activity.refundInfo.closeTime = dataObject.optLong("closeTime");
			responseListener.activity.refundInfo.expiredTime = dataObject.optLong("expiredTime");
			responseListener.activity.refundInfo.sellerReturnDelayNum = dataObject.optInt("sellerReturnDelayNum");
			// picUrls is split on commas, so "a,b" becomes two entries. An empty or missing value
			// leaves picUrls unset.
			String picUrls = dataObject.optString("picUrls");
			if (!TextUtils.isEmpty(picUrls)) {
				responseListener.activity.refundInfo.picUrls = picUrls.split(",");
			}
			
			// Unlike the opt getters, getJSONArray throws when productList is missing or not an
			// array. The catch then skips products and steps, but the UI update is still posted.
			JSONArray productList = dataObject.getJSONArray("productList");
			int productLength = productList.length();
			// 取列表第一个商品作为主商品
			if (productLength > 0) {
				// goods is built apart from the loop below, so the first product exists as two
				// separate objects: the main goods and the first entry of goodsList.
				RefundDetailActivity.RefundGoods goods = responseListener.activity.new RefundGoods();
				JSONObject subObject = productList.optJSONObject(0);
				goods.productId = subObject.optString("productId");
				goods.productPrice = subObject.optLong("productPrice");
				goods.productNum = subObject.optInt("productNum");
				goods.productType = subObject.optInt("productType");
				goods.prePrice = subObject.optInt("prePrice");
				goods.imgUrl = subObject.optString("imgUrl");
				goods.productName = subObject.optString("productName");
				responseListener.activity.refundInfo.goods = goods;
			}
			if (productLength > 0) {
				for (int i=0; i<productLength; i++) {
					RefundDetailActivity.RefundGoods goods = responseListener.activity.new RefundGoods();
					JSONObject subObject = productList.optJSONObject(i);
					goods.productId = subObject.optString("productId");
					goods.productPrice = subObject.optLong("productPrice");
					goods.productNum = subObject.optInt("productNum");
					goods.productType = subObject.optInt("productType");
					goods.prePrice = subObject.optInt("prePrice");
					goods.imgUrl = subObject.optString("imgUrl");
					goods.productName = subObject.optString("productName");
					// For three products, goodsList gets three entries, and the first one matches
					// goods above.
					responseListener.activity.refundInfo.goodsList.add(goods);
				}
			}
		
			JSONArray stepList = dataObject.getJSONArray("stepList");
			int stepLength = stepList.length();
			// stepList is replaced only when at least one step exists; with an empty array it
			// keeps RefundInfo's own value, which the adapter then receives.
			if (stepLength > 0) {
				responseListener.activity.refundInfo.stepList = new ArrayList<RefundDetailActivity.RefundMessage>();
				for (int i = 0; i < stepLength; i++) {
					RefundDetailActivity.RefundMessage message = responseListener.activity.new RefundMessage();
					JSONObject subObject = stepList.optJSONObject(i);
					message.name = subObject.optString("name");
					message.content = subObject.optString("content");
					message.time = subObject.optLong("time");
					responseListener.activity.refundInfo.stepList.add(message);
				}
			}
		} catch (JSONException e) {}
		// This is posted outside the try, so the UI updates even after a parse failure, using
		// whatever fields were filled before it.
		responseListener.activity.runOnUiThread(new RefundDetailUiUpdateTask(this));
	}
	
}
