package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's view of one order: state, goods, amount, delivery address and dates, with the
 * actions the state allows (pay or cancel; ask a refund; confirm receipt, ask for more time or
 * see the delivery; contact the seller). It reloads when the order changes anywhere in the app.
 */
public class OrderDetailActivity extends BaseActivity {

    static final String PRAISE_URL = ServerUrl.SERVER + ServerUrl.V32 + "/securedTrade/praise";

    String orderId;
    OrderDetail orderDetail;
    final OrderDetailHandler handler = new OrderDetailHandler(this);
    final List<View> praiseButtons = new ArrayList<>();
    final List<TextView> praisedLabels = new ArrayList<>();
    private OrderStateChangeReceiver stateReceiver;

    private TextView statusText;
    private TextView goodsText;
    private TextView amountText;
    private TextView addressText;
    private TextView timeText;
    private TextView shopText;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView tertiaryButton;
    private TextView afterSaleButton;
    private View contactButton;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
        stateReceiver = new OrderStateChangeReceiver(new OrderDetailStateObserver(this));
        registerReceiver(stateReceiver, OrderStateChangeReceiver.createFilter());
    }

    @Override
    protected void onDestroy() {
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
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
        shopText = (TextView) findViewById(R.id.order_shop);
        primaryButton = (TextView) findViewById(R.id.order_primary_btn);
        secondaryButton = (TextView) findViewById(R.id.order_secondary_btn);
        tertiaryButton = (TextView) findViewById(R.id.order_tertiary_btn);
        afterSaleButton = (TextView) findViewById(R.id.order_after_sale_btn);
        contactButton = findViewById(R.id.order_contact_btn);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        loadOrderDetail();
    }

    @Override
    public void bindListener() {
        contactButton.setOnClickListener(new ContactSellerClickListener(this));
        shopText.setOnClickListener(new SellerShopClickListener(this));
    }

    final void loadOrderDetail() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("buyerId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_ORDER_INFO, json, new OrderDetailResponseType2(this), new OrderDetailLoadListener(this), mErrorListener);
    }

    final void onHandlerMessage() {
        loadOrderDetail();
    }

    /** 申请退款/售后提交后（GiveMeMoneyActivity、GiveUGoodsActivity 以请求码1打开）刷新订单详情 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    final void showContent(OrderDetail detail) {
        if (detail == null) {
            return;
        }
        orderDetail = detail;
        statusText.setText(detail.getStatusDesc());
        goodsText.setText(detail.getProductTitle() + "  " + getString(R.string.multiplication) + detail.getProductNum());
        amountText.setText(getString(R.string.order_detail_amount, Utils.formatQBB2RMB(detail.getRawAmount(), false, false, true)));
        addressText.setText(TextUtils.isEmpty(detail.getConsignee()) ? detail.getFullAddress()
                : detail.getConsignee() + "  " + detail.getPhoneNum() + "\n" + detail.getFullAddress());
        // createTime is epoch milliseconds, shown as the seller's order screens show it
        timeText.setText(getString(R.string.order_detail_time, detail.getOrderId(),
                DateUtil.formatData(Long.parseLong(detail.getCreateTime()))));
        shopText.setText(detail.getShopName());
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        tertiaryButton.setVisibility(View.GONE);
        afterSaleButton.setVisibility(View.GONE);
        int status = detail.getIntStatus();
        if (status == OrderStatusCode.PAY_PENDING_100) {
            showButton(primaryButton, R.string.order_pay, new PayOrderClickListener(this));
            showButton(secondaryButton, R.string.order_cancel, new OrderOptionClickListener(this));
        } else if (status == OrderStatusCode.SHIPPED_PENDING_200) {
            showButton(primaryButton, R.string.order_refund, new OrderRemoveClickListener(this));
        } else if (status == OrderStatusCode.RECEIVED_PENDING_300) {
            showButton(primaryButton, R.string.order_confirm_received, new OrderSecondaryClickListener(this));
            showButton(secondaryButton, R.string.order_delay_receive, new OrderTertiaryClickListener(this));
            showButton(tertiaryButton, R.string.look_logistics, new DispatchDetailClickListener2(this));
            showButton(afterSaleButton, R.string.order_after_sale, new OrderDeleteClickListener(this));
        }
    }

    private static void showButton(TextView button, int text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
