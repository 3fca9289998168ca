/*
 * One refund record as a QBDataModel: order and refund IDs, buyer and seller, a status code with
 * its text, paid and refunded amounts in two currencies plus totals, products, names and a
 * creation time. The data field holds further RefundListItem objects, so one class models both a
 * list response and each entry in it. Two helpers pass the pay and refund counts to Utils.formatQB
 * to get styled text.
 */
package com.galrarel.qianbao.im.model.order;

import android.content.Context;
import android.text.Spannable;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

public class RefundListItem extends QBDataModel {

	private long orderId; // 订单Id
	private long refundOrderId; // 退款Id
	private long buyerId;// 买家Id
	private long sellerId;// 卖家Id
	private int status;// 状态码
	private String statusDesc;// 状态描述
	private long payAmount;// 支付金额
	private long payCoupon;// 支付钱宝
	/**
	 * payToatlAmount and refundToatlAmount are strings kept beside the long amount fields, and
	 * they have getters only.
	 */
	private String payToatlAmount;// 支付总额
	
	private long refundAmount;// 退款金额
	private long refundCoupon;// 退款钱宝
	private String refundToatlAmount;// 退款总额
	private String refundReason;// 退款原因
	private ArrayList<Product> productList;// 商品列表
	private int orderType;// 订单类型
	/**
	 * The list used when this object is the outer response; each element is itself a
	 * RefundListItem.
	 */
	private ArrayList<RefundListItem> data;
	/**
	 * Starts at 0 and has no setter, so only deserialization can change it.
	 */
	private int shopType = 0;// 商户类型
	private long shopOrderId;// 商家订单ID
	/**
	 * These long counts, not the string totals, are what the two ...AmountQB helpers format.
	 */
	private long payTotalCount;// 实际支付总数
	private long refundTotalCount;// 申请退款数

	private String sellerUserName;// 商户昵称
	private String buyerNickName;// 用户昵称
	
	private long createTime;
	private String totalAmount;// 总额

	public int getOrderType() {
		return orderType;
	}

	public int getShopType() {
		return shopType;
	}

	public String getRefundToatlAmount() {
		return refundToatlAmount;
	}

	public String getPayToatlAmount() {
		return payToatlAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getSellerUserName() {
		return sellerUserName;
	}

	public void setSellerUserName(String sellerUserName) {
		this.sellerUserName = sellerUserName;
	}

	public String getBuyerNickName() {
		return buyerNickName;
	}

	public void setBuyerNickName(String buyerNickName) {
		this.buyerNickName = buyerNickName;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getRefundOrderId() {
		return refundOrderId;
	}

	public void setRefundOrderId(long refundOrderId) {
		this.refundOrderId = refundOrderId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(long buyerId) {
		this.buyerId = buyerId;
	}

	public long getSellerId() {
		return sellerId;
	}

	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public long getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(long payAmount) {
		this.payAmount = payAmount;
	}

	public long getPayCoupon() {
		return payCoupon;
	}

	public void setPayCoupon(long payCoupon) {
		this.payCoupon = payCoupon;
	}

	public long getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(long refundAmount) {
		this.refundAmount = refundAmount;
	}

	public long getRefundCoupon() {
		return refundCoupon;
	}

	public void setRefundCoupon(long refundCoupon) {
		this.refundCoupon = refundCoupon;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public ArrayList<Product> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<Product> productList) {
		this.productList = productList;
	}

	public ArrayList<RefundListItem> getData() {
		return data;
	}

	public void setData(ArrayList<RefundListItem> data) {
		this.data = data;
	}

	public long getShopOrderId() {
		return shopOrderId;
	}

	public void setShopOrderId(long shopOrderId) {
		this.shopOrderId = shopOrderId;
	}

	public long getPayTotalCount() {
		return payTotalCount;
	}

	public void setPayTotalCount(long payTotalCount) {
		this.payTotalCount = payTotalCount;
	}

	public long getRefundTotalCount() {
		return refundTotalCount;
	}

	public void setRefundTotalCount(long refundTotalCount) {
		this.refundTotalCount = refundTotalCount;
	}

	/**
	 * Turns payTotalCount into its decimal string, so 1500 becomes "1500", and passes it with
	 * defaultValue to Utils.formatQB, which builds the returned Spannable.
	 */
	public Spannable getTotalPayAmountQB(Context context, String defaultValue) {
		return Utils.formatQB(context, defaultValue,String.valueOf(getPayTotalCount()));
	}

	/**
	 * Works like getTotalPayAmountQB but uses refundTotalCount.
	 */
	public Spannable getTotalRefundAmountQB(Context context, String defaultValue) {
		return Utils.formatQB(context, defaultValue,String.valueOf(getRefundTotalCount()));
	}

	/**
	 * Prints only the core IDs, status, amounts, reason and products. Shop fields, counts, names,
	 * the string totals, orderType and data are left out. productList prints through ArrayList's
	 * own toString, which calls toString on each Product.
	 */
	@Override
	public String toString() {
		return "RefundListItem [orderId=" + orderId + ", refundOrderId="
				+ refundOrderId + ", createTime=" + createTime + ", buyerId="
				+ buyerId + ", sellerId=" + sellerId + ", status=" + status
				+ ", statusDesc=" + statusDesc + ", payAmount=" + payAmount
				+ ", payCoupon=" + payCoupon + ", refundAmount="
				+ refundAmount + ", refundCoupon=" + refundCoupon
				+ ", refundReason=" + refundReason + ", productList="
				+ productList + "]";
	}
}
