/*
 * Refund or return request details as one data model: reason id, type, per-type reasons and
 * remarks, receipt status, amounts, picture URLs and the refund record id. Every field except
 * refundTotal has only a getter here, so refundTotal is the one value this class lets callers
 * change after the object is filled.
 */
package com.galrarel.qianbao.im.model.refund;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class RefundGoodsInfo extends QBDataModel {
    /**
     * Ints and longs start at 0 and strings at null until the object is filled.
     */
    private int reasonId;//退款/退货原因id
    private int returnType;//退款退货（1、退款 2、退货退款 ）
    private String returnReason;//退款详细原因
    /**
     * Both return and refund variants of the reason and remark are kept side by side; which one
     * applies depends on returnType.
     */
    private String refundReason;//退货详细原因
    private String returnComment;//退款备注
    private String refundComment;//退货备注
    /**
     * Held as an int, while the two totals below are longs.
     */
    private int shoppingCardAmount;//购物卡退款或其他退款金额
    private int receiveStatus;//收货状态
    private long refundTotal;//退款总金额
    private long refundAmount;//返还金额
    /**
     * A single string, even though the name is plural; any splitting is left to the caller.
     */
    private String picUrls;//热点资源地址
    private long returnInfoId;//退款单Id

    public long getReturnInfoId() {
        return returnInfoId;
    }

    public int getReturnType() {
        return returnType;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getReturnComment() {
        return returnComment;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public long getRefundTotal() {
        return refundTotal;
    }

    /**
     * The only setter, allowing the total to be replaced after loading without touching
     * refundAmount.
     */
    public void setRefundTotal(long refundTotal) {
		this.refundTotal = refundTotal;
	}
    
    public String getPicUrls() {
        return picUrls;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundComment() {
        return refundComment;
    }

    public int getShoppingCardAmount() {
        return shoppingCardAmount;
    }

    /**
     * Leaves out shoppingCardAmount and returnInfoId, so two objects can print the same yet differ
     * in those fields.
     */
    @Override
    public String toString() {
        return "RefundGoodsInfo [reasonId=" + reasonId + ", returnType="
                + returnType + ", returnReason=" + returnReason
                + ", refundReason=" + refundReason + ", returnComment="
                + returnComment + ", refundComment=" + refundComment
                + ", receiveStatus=" + receiveStatus + ", refundAmount="
                + refundAmount + ", refundTotal=" + refundTotal + ", picUrls="
                + picUrls + "]";
    }
    
}
