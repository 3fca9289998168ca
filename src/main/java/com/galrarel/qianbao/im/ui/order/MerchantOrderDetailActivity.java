/*
 * Shows one order to its seller and offers the actions its status allows. orderId and buyerId are
 * read from the intent before super.onCreate runs, and an order-state broadcast receiver stays
 * registered for the activity's lifetime. refreshOrder posts the order, buyer and seller ids as
 * JSON and hands the reply to OrderDetailResponseListener. bindOrderDetail fills the text views
 * and remarks from an OrderDetail, then shows buttons by status: edit price and cancel while
 * unpaid, dispatch while awaiting shipment, delay receipt and logistics while awaiting receipt.
 * Any child screen that returns RESULT_OK triggers another refreshOrder.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.OrderStatusCode;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.order.merchant.OrderStateChangeReceiver;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoreTextViewWithImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家的订单详情：按订单状态给出改价、取消、发货、延长收货、查看物流
 */
public class MerchantOrderDetailActivity extends BaseActivity {

    String orderId;
    String buyerId;
    OrderDetail orderDetail;
    /** 查看物流用的订单 */
    OrderDetail dispatchDetail;
    final Handler handler = new OrderRefreshHandler(this);
    /**
     * Registered in onCreate, then unregistered and nulled in onDestroy.
     */
    private OrderStateChangeReceiver stateReceiver;

    private TextView statusText;
    private TextView goodsText;
    private TextView amountText;
    private TextView addressText;
    private TextView timeText;
    MoreTextViewWithImage buyerRemarkView;
    TextView buyerRemarkToggle;
    MoreTextViewWithImage sellerRemarkView;
    TextView sellerRemarkToggle;
    private TextView primaryButton;
    private TextView secondaryButton;
    private View contactButton;

    /**
     * Started without a result; both ids travel as string extras.
     */
    public static void start(Activity activity, String buyerId, String orderId) {
        Intent intent = new Intent(activity, MerchantOrderDetailActivity.class);
        intent.putExtra("buyerId", buyerId);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids are set before super.onCreate, so they are already in place for any setup the
        // base class runs.
        orderId = getIntent().getStringExtra("orderId");
        buyerId = getIntent().getStringExtra("buyerId");
        super.onCreate(savedInstanceState);
        // Order state broadcasts go to MerchantOrderStatusChangeHandler, which receives this
        // activity.
        stateReceiver = new OrderStateChangeReceiver(new MerchantOrderStatusChangeHandler(this));
        registerReceiver(stateReceiver, OrderStateChangeReceiver.createFilter());
    }

    @Override
    protected void onDestroy() {
        // The null check and reset mean the receiver is unregistered at most once; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_order_detail;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.order_detail_title);
    }

    @Override
    public void initViews(Context context, View view) {
        statusText = (TextView) findViewById(R.id.order_status);
        goodsText = (TextView) findViewById(R.id.order_goods);
        amountText = (TextView) findViewById(R.id.order_amount);
        addressText = (TextView) findViewById(R.id.order_address);
        timeText = (TextView) findViewById(R.id.order_time);
        buyerRemarkView = (MoreTextViewWithImage) findViewById(R.id.order_buyer_remark);
        buyerRemarkToggle = (TextView) findViewById(R.id.order_buyer_remark_toggle);
        sellerRemarkView = (MoreTextViewWithImage) findViewById(R.id.order_seller_remark);
        sellerRemarkToggle = (TextView) findViewById(R.id.order_seller_remark_toggle);
        primaryButton = (TextView) findViewById(R.id.order_primary_btn);
        secondaryButton = (TextView) findViewById(R.id.order_secondary_btn);
        contactButton = findViewById(R.id.order_contact_btn);
    }

    @Override
    public void bindListener() {
        contactButton.setOnClickListener(new ChatOrderClickListener(this));
        buyerRemarkToggle.setOnClickListener(new BuyerRemarkToggleListener(this));
        sellerRemarkToggle.setOnClickListener(new SellerRemarkToggleListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        // Only the first load shows the dialog; refreshOrder itself never does, so later refreshes
        // run without it.
        refreshOrder();
    }

    /** 重新取订单详情 */
    final void refreshOrder() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("buyerId", buyerId);
            // The seller is the logged-in user. A failed put is only printed and the request is
            // sent anyway.
            json.put("sellerId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_SELLER_ORDER_INFO, json, new OrderDetailResponseType(this),
                new OrderDetailResponseListener(this), mErrorListener);
    }

    final void bindOrderDetail(OrderDetail detail) {
        // A null detail keeps the order and views that were already shown.
        if (detail == null) {
            return;
        }
        orderDetail = detail;
        // The logistics action uses the same object as the order.
        dispatchDetail = detail;
        statusText.setText(detail.getStatusDesc());
        goodsText.setText(detail.getProductTitle() + "  " + getString(R.string.multiplication) + detail.getProductNum());
        amountText.setText(getString(R.string.order_detail_amount, Utils.formatQBB2RMB(detail.getRawAmount(), false, false, true)));
        // With a consignee this reads "name  phone" and the address on the next line; without one,
        // only the address is shown.
        addressText.setText(TextUtils.isEmpty(detail.getConsignee()) ? detail.getFullAddress()
                : detail.getConsignee() + "  " + detail.getPhoneNum() + "\n" + detail.getFullAddress());
        // createTime is epoch milliseconds, shown as the seller's order screens show it
        timeText.setText(getString(R.string.order_detail_time, detail.getOrderId(),
                DateUtil.formatData(Long.parseLong(detail.getCreateTime()))));
        bindRemark(buyerRemarkView, buyerRemarkToggle, "买家留言 : ", detail.getBuyerRemark());
        bindRemark(sellerRemarkView, sellerRemarkToggle, "商家留言 : ", detail.getSellerRemark());
        // Both buttons are hidden first so that actions from an earlier status do not remain after
        // a refresh.
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        // Only three statuses get buttons; any other status leaves both hidden.
        int status = detail.getIntStatus();
        if (status == OrderStatusCode.PAY_PENDING_100) {
            showButton(primaryButton, "修改价格", new EditAmountClickListener(this));
            showButton(secondaryButton, "取消订单", new SellerOrderActionClickListener(this));
        } else if (status == OrderStatusCode.SHIPPED_PENDING_200) {
            showButton(primaryButton, "发货", new SellerDispatchClickListener(this));
        } else if (status == OrderStatusCode.RECEIVED_PENDING_300) {
            showButton(primaryButton, getString(R.string.order_delay_receive), new OrderOperationClickListener(this));
            showButton(secondaryButton, getString(R.string.look_logistics), new DispatchDetailClickListener(this));
        }
    }

    private static void bindRemark(MoreTextViewWithImage view, TextView toggle, String label, String remark) {
        // A null or empty remark hides both its text and its toggle.
        if (TextUtils.isEmpty(remark)) {
            view.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        toggle.setVisibility(View.VISIBLE);
        // Every bind collapses the remark to two lines and resets the toggle to "更多", even if it
        // had been expanded.
        view.setMaxLines(2);
        view.setMoreTextContent(label + remark);
        toggle.setText("更多");
    }

    /**
     * The new listener replaces any earlier one, because after a refresh the same button can carry
     * a different action.
     */
    private static void showButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refreshes the order whatever the request code was, and a cancelled child
        // leaves the view as it is.
        if (resultCode == RESULT_OK) {
            refreshOrder();
        }
    }
}
