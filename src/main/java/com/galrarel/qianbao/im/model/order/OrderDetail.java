/*
 * Holds one order with its amounts kept as text and parsed to BigDecimal on demand; missing or
 * unparseable amounts become zero. Single-product getters prefer the first entry of productList
 * and fall back to the flat product fields. Raw status codes are grouped by OrderStatus and
 * SubOrderStatus, and getCountDownString maps a code to a countdown string resource. The object
 * clones shallowly and travels through a Parcel, where writeToParcel and CREATOR must handle the
 * same fields in the same order.
 */
package com.galrarel.qianbao.im.model.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Cloneable, Parcelable {

    public static final String ORDER_CHANGE_ACTION = "com.galrarel.qianbao.ORDER_CHANGE_ACTION";
    private int shopType = 0;
    /**
     * Every field here is parcelled, so adding one means adding a write and a read at the same
     * position in writeToParcel and createFromParcel.
     */
    String orderId, shopId, shopName, buyerId, sellerId, buyerUserName, sellerUserName;
    int status;
    String statusDesc;// 状态描述，自定义(列表中展示)
    String buyerListDesc; // (买家展示交易状态描述)
    String sellerListDesc; // (卖家展示交易状态描述)
    /**
     * Kept as text: getAmountInQianBao parses it with a zero fallback, while getAmount,
     * getRawAmount and isAmountNegotiated pass the raw string on to Utils.
     */
    String totalAmount;// 原订单金额
    String payAmount;// 实际支付钱宝币
    String payCoupon;// 实际支付红包额度
    String totalPayCoin; // 钱包币总计
    String totalPayCoupon; // 订单积分总计
    String favourFlag; // 是否使用优惠券
    String leftCoupon; // 剩余优惠券数量
    String buyerRemark; // 买家备注
    String sellerRemark; // 卖家备注
    String payOrderNo;
    String productId; // 商品Id(单商品订单用)
    String productUrl; // 商品图片URL(单商品订单用)
    String productTitle; // 商品名(单商品订单用)
    String productPrice; // 商品单价(单商品订单用)
    String productNum; // 商品数量(单商品订单用)
    String consignee, phoneNum, address; // 收货人姓名，电话，地址
    String payTime, createTime, dealTime, refundTime, closeTime, updateTime; // 交易各阶段时间
    String productDesc; // 商品描述
    String dispatchAmount; // 全部订单需要支付的邮费
    int reasonType; // 取消(关闭)原因类型
    String reasonDesc; // 取消(关闭)订单原因描述
    String dispatchCorpName, dispatchSeq, dispatchStatus;
    List<DispatchStatusItem> dispatchDetail;
    /**
     * When non-empty, its first element overrides the flat product fields in the product getters.
     */
    List<GoodsInfoInOrder> productList;
    int buyerDelayNum, sellerDelayNum;
    long expiredTime;
    int authentication;
    private List<String> vocherNameList;
    private ArrayList<PreferentialActivityBean> activeNameList;
    private List<PreferentialActivityDetail> activeDetails;
    private int goodsCount;
    int orderType; // 订单类型
    String orderChannel;// 订单渠道
    private String buyerNickName;
    private long shopOrderId;
    /**
     * Boxed so it can be null; writeValue and readValue carry that null through the parcel.
     */
    private Long orderFeeAmount;
    int shoppingCardAmount;
    String valetCommission;
    long valetCommissionAmount;

    public int getShopType() {
        return shopType;
    }

    public String getProductPrice() {
        // For a multi-product order the first item wins; with no items the flat productPrice is
        // returned, which may be null.
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getProductPrice().toString();
        }
        return productPrice;
    }

    /**
     * Both branches return text starting with "类型 : "; a missing item or blank SKU text gives the
     * default model label.
     */
    public String getSkuText() {
        if (productList != null && !productList.isEmpty()) {
            String skuText = productList.get(0).getSkuText();
            if (!TextUtils.isEmpty(skuText)) {
                return "类型 : " + skuText;
            }
        }
        return "类型 : 默认型号";
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    /**
     * A null or empty nickname falls back to the user name, which may itself be null.
     */
    public String getBuyerName() {
        if (TextUtils.isEmpty(buyerNickName)) {
            return buyerUserName;
        } else {
            return buyerNickName;
        }
    }

    public String getSellerUserName() {
        return sellerUserName;
    }

    public void setSellerUserName(String sellerUserName) {
        this.sellerUserName = sellerUserName;
    }

    public OrderStatus getStatus() {
        // Codes not listed in any group map to UNKNOWN; see OrderStatus.valueOf for how this call
        // also changes the returned constant's value().
        return OrderStatus.valueOf(status);
    }

    public int getIntStatus() {
        return status;
    }

    /**
     * Same raw code as getIntStatus, not mapped through OrderStatus.
     */
    public int getRawStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getBuyerListDesc() {
        return buyerListDesc;
    }

    public String getSellerListDesc() {
        return sellerListDesc;
    }

    /**
     * Unparsed and possibly null, unlike getAmountInQianBao, which turns bad text into zero.
     */
    public String getRawAmount() {
        return totalAmount;
    }

    public boolean isAmountNegotiated() {
        return Utils.isNegotiated(totalAmount);
    }

    public String getFavourFlag() {
        return favourFlag;
    }

    public void setFavourFlag(String favourFlag) {
        this.favourFlag = favourFlag;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public boolean canPay() {
        // Payable only when parsed total minus parsed postage is strictly positive: total "10" and
        // postage "3" give 7, so true; "3" and "3" give 0, so false. A null or unparseable total
        // counts as 0, so the result is false unless postage is negative.
        return getAmountInQianBao().subtract(getDispatchAmount()).compareTo(BigDecimal.ZERO) > 0;
    }

    public Spannable getAmount(Context context, String tag) {
        // context and tag are not read; formatting works only on the raw totalAmount string.
        return new SpannableString(Utils.formatQBB2RMB(totalAmount, false,false,true));
    }

    /**
     * 获取实际需要支付的人民币总额
     */
    public Spannable getNetAmount(Context context, String tag) {
        // Same difference as canPay, for example "100" minus postage "8" gives 92, which is then
        // formatted with a currency symbol.
        BigDecimal amount = getAmountInQianBao().subtract(getDispatchAmount());
        if (Utils.isNegotiated(amount.toString())) {
            return new SpannableString("面议");
        }
        return Utils.formatRMBWithSymbol(amount.toString(), true, 12, 12);
    }

    /**
     * Multiplies the quantity (getProductNum, so the first item's of productList when there is one)
     * by the stored unit price; for example, num "2" and price "3.50" give "7.00". An empty price
     * gives "" and a negotiated one "面议". A non-numeric or null quantity with a price present
     * throws NumberFormatException.
     */
    public String getRawInitialAmount() {
        if (Utils.isNegotiated(productPrice)) {
            return "面议";
        }
        // Reads the field productPrice rather than getRawProductPrice, so for list-based orders
        // the price is the flat field unless getProductPrice(Context, String) has already copied
        // the first item's price into it.
        return !TextUtils.isEmpty(productPrice)
                ? new BigDecimal(getProductNum()).multiply(new BigDecimal(productPrice))
                .toString() : "";
    }

    public Spannable getInitialAmount(Context context, String tag) {
        // An order without a price yields "" here, and that empty text is still passed to
        // Utils.formatQB.
        String amount = getRawInitialAmount();
        if (Utils.isNegotiated(amount)) {
            return new SpannableString("面议");
        }
        return Utils.formatQB(context, tag, amount);
    }

    public BigDecimal getAmountInQianBao() {
        BigDecimal res = BigDecimal.ZERO;
        // The BigDecimal constructor throws NullPointerException for null and
        // NumberFormatException for bad text; both are caught, so the result stays zero.
        try {
            res = new BigDecimal(totalAmount);
        }
        catch (Exception e) { }
        return res;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    /**
     * As with the other single-product getters, the first productList item wins and the flat field
     * is the fallback.
     */
    public String getProductId() {
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getProductId();
        }
        return productId;
    }

    public String getProductUrl() {
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getImgUrl();
        }
        return productUrl;
    }

    public String getProductTitle() {
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getProductName();
        }
        return productTitle;
    }

    public Spannable getProductPrice(Context context, String tag) {
        if (productList != null && !productList.isEmpty()) {
            // Overwrites the flat productPrice with the first item's price, so later
            // getRawInitialAmount calls multiply that price.
            productPrice = productList.get(0).getProductPrice().toString();
        }
        if (Utils.isNegotiated(productPrice)) {
            return new SpannableString("面议");
        }
        return Utils.formatQB(context, tag, productPrice);
    }

    /**
     * Same lookup as getProductPrice() and, unlike the Spannable variant, leaves the flat field
     * unchanged.
     */
    public String getRawProductPrice() {
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getProductPrice().toString();
        }
        return productPrice;
    }

    /**
     * getRawInitialAmount multiplies this value, so its text must be numeric whenever a price is
     * present.
     */
    public String getProductNum() {
        if (productList != null && !productList.isEmpty()) {
            return productList.get(0).getProductNum();
        }
        return productNum;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getReasonType() {
        return reasonType;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getDispatchCorpName() {
        return dispatchCorpName;
    }

    public String getDispatchSeq() {
        return dispatchSeq;
    }

    public String getDispatchStatus() {
        return dispatchStatus;
    }

    public List<DispatchStatusItem> getDispatchDetail() {
        return dispatchDetail;
    }

    public List<GoodsInfoInOrder> getProductList() {
        return productList;
    }

    /**
     * Other fields keep Java defaults: null strings and lists, zero numbers, so list-based getters
     * use the flat fields and amount getters return zero.
     */
    public OrderDetail(String orderId) {
        super();
        this.orderId = orderId;
    }

    public OrderDetail(String orderId, String totalAmount) {
        super();
        this.orderId = orderId;
        this.totalAmount = totalAmount;
    }

    /**
     * Gives "" instead of null when address is null or empty.
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(address))
            sb.append(address);
        return sb.toString();
    }

    public Long getOrderFeeAmount() {
        return orderFeeAmount;
    }

    public BigDecimal getLeftCoupon() {
        // Null or empty text skips parsing and unparseable text is caught, so zero comes back in
        // both cases; the other amount getters below follow the same pattern.
        BigDecimal leftCoupon1 = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(leftCoupon)) {
            try {
                leftCoupon1 = new BigDecimal(leftCoupon);
            }
            catch (Exception e) { }
        }
        return leftCoupon1;
    }

    public BigDecimal getPayCoupon() {
        BigDecimal payCoupon1 = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(payCoupon)) {
            try {
                payCoupon1 = new BigDecimal(payCoupon);
            }
            catch (Exception e) { }
        }
        return payCoupon1;
    }

    public BigDecimal getTotalPayCoupon() {
        BigDecimal totalPayCoupon1 = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(totalPayCoupon)) {
            try {
                totalPayCoupon1 = new BigDecimal(totalPayCoupon);
            }
            catch (Exception e) { }
        }
        return totalPayCoupon1;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    /**
     * Postage subtracted from the total by canPay and getNetAmount.
     */
    public BigDecimal getDispatchAmount() {
        BigDecimal dispatchAmount1 = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(dispatchAmount)) {
            try {
                dispatchAmount1 = new BigDecimal(dispatchAmount);
            }
            catch (Exception e) { }
        }
        return dispatchAmount1;
    }

    public void setDispatchAmount(String dispatchAmount) {
        this.dispatchAmount = dispatchAmount;
    }

    /**
     * Parses totalPayCoin, not totalAmount; zero when null, empty or unparseable.
     */
    public BigDecimal getTotalPayAmount() {
        BigDecimal totalPayAmount = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(totalPayCoin)) {
            try {
                totalPayAmount = new BigDecimal(totalPayCoin);
            }
            catch (Exception e) { }
        }
        return totalPayAmount;
    }

    public BigDecimal getPayAmount() {
        BigDecimal payAmount1 = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(payAmount)) {
            try {
                payAmount1 = new BigDecimal(payAmount);
            }
            catch (Exception e) { }
        }
        return payAmount1;
    }

    public int getBuyerDelayNum() {
        return buyerDelayNum;
    }

    public int getSellerDelayNum() {
        return sellerDelayNum;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getAuthentication() {
        return authentication;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public ArrayList<PreferentialActivityBean> getPreferentialActs() {
        return activeNameList;
    }

    public List<PreferentialActivityDetail> getActiveDetails() {
        return activeDetails;
    }

    public List<String> getVocherNameList() {
        return vocherNameList;
    }

    public int getShoppingCardAmount() {
        return shoppingCardAmount;
    }

    public long getValetCommissionAmount() {
        return valetCommissionAmount;
    }

	public String getValetCommissionRate() { return valetCommission; }

    /**
     * Each group lists the raw codes it covers and no code appears in two groups, so a code
     * matches at most one constant.
     */
    public enum OrderStatus {
        UNKNOWN(new int[] { -1 }, ""), // 未知状态
        PAY_PENDING(new int[] { 100 }, "待付款"), // 待付款、待支付
        CHECK_PENDING(new int[] { 110 }, "待审核"), // 待审核
        SHIPPED_PENDING(new int[] { 200, 201, 202, 210 }, "待发货"), // 待发货
        RECEIVED_PENDING(new int[] { 300, 301, 302, 303, 304, 305, 306 }, "待收货"), // 待收货
        SUCCESS(new int[] { 1000, 3401 }, "交易成功"), // 交易成功
        CLOSE(new int[] { 2101, 2102, 2201, 3001, 3002, 3402, 3403, 3404 }, "交易关闭");// 交易关闭

        /**
         * Not set by the constructor; only valueOf(int) writes it, and because enum constants are
         * shared, value() reports the last code that valueOf resolved to this constant.
         */
        private int value;
        private int[] values;
        private String desc;

        private OrderStatus(int[] values, String desc) {
            this.values = values;
            this.desc = desc;
        }

        public final int value() {
            return value;
        }

        public final String getDesc() {
            return desc;
        }

        /**
         * Scans every constant's codes, so 201 gives "待发货"; unmatched codes give "", the same text
         * UNKNOWN holds.
         */
        public static String getDesc(int value) {
            for (OrderStatus ts : OrderStatus.values()) {
                int[] values = ts.values;
                for (int v : values) {
                    if (v == value) {
                        return ts.desc;
                    }
                }
            }
            return "";
        }

        /**
         * The inner break leaves only one constant's code list, so the scan goes on through later
         * constants; since codes never repeat, the result is still the single match. For example
         * 305 gives RECEIVED_PENDING with value() 305, and 999 gives UNKNOWN with value() 999.
         */
        public static OrderStatus valueOf(int value) {
            OrderStatus res = UNKNOWN;
            for (OrderStatus ts : OrderStatus.values()) {
                int[] tsvs = ts.values;
                for (int v : tsvs) {
                    if (value == v) {
                        res = ts;
                        break;
                    }
                }
            }
            res.value = value;
            return res;
        }
    }

    /**
     * Refund, return and arbitration codes; 202, 210, 302, 304 and 306 also belong to OrderStatus
     * groups, so one raw status can be read through both enums.
     */
    public enum SubOrderStatus {
        REFUND_PENDING(new int[] { 210, 202 }, "待退款"),
        REFUND_SUCCESS(new int[] { 2201 }, "退款成功"),
        REJECT_PENDING(new int[] { 901, 902, 903 }, "待退货"),
        REJECT_PENDING2(new int[] { 920, 921, 922 }, "待退货"),
        REJECT_INPROCESS(new int[] { 910, 911, 912 }, "退货中"),
        REJECT_SUCCESS(new int[] { 9300,9202, 9402, 9404 }, "退货成功"),
        REJECT_CLOSE(new int[] { 9201, 9001, 9401, 9403 }, "退货关闭"),
        ARBITRATE_INPROCESS(new int[] { 302, 304, 306 }, "仲裁中");

        private int value;
        private int[] values;
        private String desc;

        private SubOrderStatus(int[] values, String desc) {
            this.values = values;
            this.desc = desc;
        }

        public final int value() {
            return value;
        }

        /**
         * Uses its own switch, not the constants' desc, so 9202 and 9404 give "退款成功" though
         * REJECT_SUCCESS holds "退货成功", 9300 and 9402 give "退货退款成功", and the arbitration codes 302,
         * 304 and 306 give "".
         */
        public static String getDesc(int value) {
            switch (value) {
                case 202:
                case 210:
                    return "待退款";
                case 901:
                case 920:
                case 902:
                case 921:
                case 903:
                case 922:
                    return "待退货";
                case 910:
                case 911:
                case 912:
                    return "退货中";
                case 2201:
                case 9202:
                case 9404:
                    return "退款成功";
                case 9300:
                case 9402:
                    return "退货退款成功";
                case 9201:
                case 9001:
                case 9403:
                case 9401:
                    return "退货关闭";
            }
            return "";
        }

        /**
         * Returns the first constant whose list holds the code; any unmatched code, 0 included,
         * yields REFUND_PENDING rather than null.
         */
        public static SubOrderStatus valueOf(int value) {
            for (SubOrderStatus ts : SubOrderStatus.values()) {
                int[] tsvs = ts.values;
                for (int v : tsvs) {
                    if (value == v)
                        return ts;
                }
            }
            return REFUND_PENDING;
        }
    }

    /**
     * Returns an Android string resource id for the automatic action tied to a status, or 0 when
     * there is none: 100 gives auto_cancel_order, 920 gives auto_refund, 202 gives 0. Callers must
     * check for 0 before resolving it.
     */
    public static int getCountDownString(int status) {
        int res = 0;
        switch (status) {
            case 100:
                res = R.string.auto_cancel_order;
                break;
            case 200:
            case 201:
            case 210:
            case 920:
                res = R.string.auto_refund;
                break;
            case 903:
            case 921:
                res = R.string.auto_revocation_applyfor;
                break;
            case 901:
                res = R.string.auto_agree_returngoods;
                break;
            case 910:
                res = R.string.auto_affirm_returngoods;
                break;
            case 303:
            case 300:
                res = R.string.auto_receive;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public boolean equals(Object o) {
        // Two details are equal when their orderIds match; the other side's orderId is
        // dereferenced, so a null there throws NullPointerException. Any other argument falls back
        // to Object's identity check.
        if (o instanceof OrderDetail) {
            OrderDetail oo = (OrderDetail) o;
            return oo.getOrderId().equals(orderId);
        }
        else {
            return super.equals(o);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so productList, dispatchDetail and the other lists
        // are shared with the original.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of writes is the parcel format; createFromParcel must read each value with
        // the matching type at the same position, or every later field is misread.
        dest.writeString(orderId);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(buyerId);
        dest.writeString(sellerId);
        dest.writeString(buyerUserName);
        dest.writeString(sellerUserName);
        dest.writeInt(status);
        dest.writeString(statusDesc);
        dest.writeString(buyerListDesc);
        dest.writeString(sellerListDesc);
        dest.writeString(totalAmount);// 原订单金额
        dest.writeString(payAmount);// 实际支付钱宝币
        dest.writeString(payCoupon);// 实际支付红包额度
        dest.writeString(totalPayCoin); // 钱包币总计
        dest.writeString(totalPayCoupon); // 订单积分总计
        dest.writeString(favourFlag); // 是否使用优惠券
        dest.writeString(leftCoupon); // 剩余优惠券数量
        dest.writeString(buyerRemark); // 买家备注
        dest.writeString(sellerRemark); // 卖家备注
        dest.writeString(payOrderNo);
        dest.writeString(productId); // 商品Id(单商品订单用)
        dest.writeString(productUrl); // 商品图片URL(单商品订单用)
        dest.writeString(productTitle); // 商品名(单商品订单用)
        dest.writeString(productPrice); // 商品单价(单商品订单用)
        dest.writeString(productNum); // 商品数量(单商品订单用)
        dest.writeString(consignee); // 收货人姓名
        dest.writeString(phoneNum); // 电话
        dest.writeString(address); // 地址
        dest.writeString(payTime); // 交易支付时间
        dest.writeString(createTime);
        dest.writeString(dealTime);
        dest.writeString(refundTime);
        dest.writeString(closeTime);
        dest.writeString(updateTime);
        dest.writeString(productDesc);// 商品描述
        dest.writeString(dispatchAmount); // 全部订单需要支付的邮费
        dest.writeInt(reasonType); // 取消(关闭)原因类型
        dest.writeString(reasonDesc); // 取消(关闭)订单原因描述
        dest.writeString(dispatchCorpName);
        dest.writeString(dispatchSeq);
        dest.writeString(dispatchStatus);
        // writeList stores each element through writeValue; the reader passes the element class's
        // loader so those elements can be rebuilt.
        dest.writeList(dispatchDetail);
        dest.writeList(productList);
        dest.writeInt(buyerDelayNum);
        dest.writeInt(sellerDelayNum);
        dest.writeLong(expiredTime);
        dest.writeInt(authentication);
        dest.writeInt(orderType);
        dest.writeString(orderChannel);
        dest.writeInt(shoppingCardAmount);
        dest.writeString(valetCommission);
        dest.writeLong(valetCommissionAmount);
        dest.writeInt(shopType);
        dest.writeString(buyerNickName);
        dest.writeLong(shopOrderId);
        dest.writeInt(goodsCount);
        dest.writeStringList(vocherNameList);
        // Pairs with createTypedArrayList(PreferentialActivityBean.CREATOR), which relies on the
        // same element type on both sides.
        dest.writeTypedList(activeNameList);
        dest.writeList(activeDetails);
        dest.writeValue(orderFeeAmount);
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public final OrderDetail createFromParcel(Parcel source) {
            // The placeholder id is replaced by the first read just below.
            OrderDetail entity = new OrderDetail("");
            entity.orderId = source.readString();
            entity.shopId = source.readString();
            entity.shopName = source.readString();
            entity.buyerId = source.readString();
            entity.sellerId = source.readString();
            entity.buyerUserName = source.readString();
            entity.sellerUserName = source.readString();
            entity.status = source.readInt();
            entity.statusDesc = source.readString();
            entity.buyerListDesc = source.readString();
            entity.sellerListDesc = source.readString(); // (卖家展示交易状态描述)
            entity.totalAmount = source.readString(); // 原订单金额
            entity.payAmount = source.readString();// 实际支付钱宝币
            entity.payCoupon = source.readString();// 实际支付红包额度
            entity.totalPayCoin = source.readString(); // 钱包币总计
            entity.totalPayCoupon = source.readString(); // 订单积分总计
            entity.favourFlag = source.readString(); // 是否使用优惠券
            entity.leftCoupon = source.readString(); // 剩余优惠券数量
            entity.buyerRemark = source.readString(); // 买家备注
            entity.sellerRemark = source.readString();
            entity.payOrderNo = source.readString();
            entity.productId = source.readString(); // 商品Id(单商品订单用)
            entity.productUrl = source.readString(); // 商品图片URL(单商品订单用)
            entity.productTitle = source.readString(); // 商品名(单商品订单用)
            entity.productPrice = source.readString(); // 商品单价(单商品订单用)
            entity.productNum = source.readString(); // 商品数量(单商品订单用)
            entity.consignee = source.readString(); // 收货人姓名
            entity.phoneNum = source.readString(); // 电话
            entity.address = source.readString(); // 地址
            entity.payTime = source.readString(); // 交易支付时间
            entity.createTime = source.readString();
            entity.dealTime = source.readString();
            entity.refundTime = source.readString();
            entity.closeTime = source.readString();
            entity.updateTime = source.readString();
            entity.productDesc = source.readString(); // 商品描述
            entity.dispatchAmount = source.readString(); // 全部订单需要支付的邮费
            entity.reasonType = source.readInt(); // 取消(关闭)原因类型
            entity.reasonDesc = source.readString();// 取消(关闭)订单原因描述
            entity.dispatchCorpName = source.readString();
            entity.dispatchSeq = source.readString();
            entity.dispatchStatus = source.readString();
            // readList adds into an existing list, so each list is created before it is read.
            entity.dispatchDetail = new ArrayList<DispatchStatusItem>();
            source.readList(entity.dispatchDetail, DispatchStatusItem.class.getClassLoader());
            entity.productList = new ArrayList<GoodsInfoInOrder>();
            source.readList(entity.productList, GoodsInfoInOrder.class.getClassLoader());
            entity.buyerDelayNum = source.readInt();
            entity.sellerDelayNum = source.readInt();
            entity.expiredTime = source.readLong();
            entity.authentication = source.readInt();
            entity.orderType = source.readInt();// 订单类型
            entity.orderChannel = source.readString();// 订单渠道
            entity.shoppingCardAmount = source.readInt();
            entity.valetCommission = source.readString();
            entity.valetCommissionAmount = source.readLong();
            entity.shopType = source.readInt();
            entity.buyerNickName = source.readString();
            entity.shopOrderId = source.readLong();
            entity.goodsCount = source.readInt();
            entity.vocherNameList = source.createStringArrayList();
            entity.activeNameList = source.createTypedArrayList(PreferentialActivityBean.CREATOR);
            entity.activeDetails = new ArrayList<PreferentialActivityDetail>();
            source.readList(entity.activeDetails, PreferentialActivityDetail.class.getClassLoader());
            // readValue returns the stored Long or null, cast back to the boxed field.
            entity.orderFeeAmount = (Long) source.readValue(Long.class.getClassLoader());
            return entity;
        }

        @Override
        public final OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
