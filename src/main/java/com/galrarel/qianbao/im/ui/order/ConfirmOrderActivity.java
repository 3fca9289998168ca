/*
 * Builds an order for one goods item and SKU model passed in the intent: the user picks a delivery
 * address, sets a quantity and a remark, and submits. initViews reads the extras and closes the
 * screen when goods or model is missing. initData then requests the address list and, if no
 * publisher was passed in, the publisher's home page. Typing in the count box reruns updateTotal,
 * which keeps quantity and the shown total in step with unitPrice. submitOrder checks address,
 * quantity and stock, disables the button and posts the order.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.model.goods.GoodsModel;
import com.galrarel.qianbao.im.model.order.ConsigneeAddress;
import com.galrarel.qianbao.im.model.order.ConsigneeAddressList;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.DeliveryAddressManagerActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认订单：选择收货地址和数量，下单后打开订单详情去支付
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both to launch the address manager and to match its reply in onActivityResult.
     */
    static final int REQUEST_ADDRESS = 101;

    GoodsInfo goodsInfo;
    GoodsModel goodsModel;
    UserHomePageInfo publisherInfo;
    ArrayList addressList;
    ConsigneeAddress consigneeAddress;
    OrderDetail orderDetail;
    /**
     * Recomputed by updateTotal from the count box; a negative count is clamped to zero.
     */
    BigDecimal quantity = BigDecimal.ONE;
    /**
     * Parsed from the SKU price string, falling back to zero when parsing fails.
     */
    BigDecimal unitPrice = BigDecimal.ZERO;

    TextView nickNameText;
    TextView addressText;
    TextView goodsNameText;
    TextView specText;
    TextView priceText;
    EditText countEdit;
    EditText remarkEdit;
    TextView totalText;
    TextView confirmText;

    /**
     * The three extras are read back with getParcelableExtra, so they must travel as Parcelables.
     */
    public static void start(Activity activity, GoodsInfo goodsInfo, GoodsModel model, UserHomePageInfo publisherInfo) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("goodsInfo", goodsInfo);
        intent.putExtra("goodsModel", model);
        intent.putExtra("publisherInfo", publisherInfo);
        activity.startActivity(intent);
    }

    /** 重新取商品信息，核对型号价格后下单 */
    static void refreshGoods(ConfirmOrderActivity activity) {
        // Requests the goods by productId, with request id 1.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("productId", activity.goodsInfo.getProductId());
        activity.getDataFromServer(1, ServerUrl.URL_GOODS_DETAIL_LIST, param, GoodsInfo.class,
                new ConfirmOrderGoodsSuccessListener(activity), new ConfirmOrderErrorListener(activity));
    }

    static void resetOrderState(ConfirmOrderActivity activity) {
        // Setting the count to "1" fires the count box's TextWatcher once bindListener has added
        // it, so the total is recomputed.
        activity.remarkEdit.setText("");
        activity.countEdit.setText("1");
    }

    static void openOrderDetail(ConfirmOrderActivity activity, OrderDetail detail) {
        // Opens the detail screen by order id, then finishes this screen so Back does not return
        // to it.
        OrderDetailActivity.start(activity, detail.getOrderId());
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_order_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("确认订单");
        goodsInfo = getIntent().getParcelableExtra("goodsInfo");
        goodsModel = getIntent().getParcelableExtra("goodsModel");
        publisherInfo = getIntent().getParcelableExtra("publisherInfo");
        // Returning early leaves the view fields null; bindListener detects this through
        // confirmText, and initData through goodsInfo.
        if (goodsInfo == null || goodsModel == null) {
            finish();
            return;
        }
        nickNameText = (TextView) findViewById(R.id.tv_seller_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        specText = (TextView) findViewById(R.id.tv_goods_spec);
        priceText = (TextView) findViewById(R.id.tv_goods_price);
        countEdit = (EditText) findViewById(R.id.et_buy_count);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        totalText = (TextView) findViewById(R.id.tv_total);
        confirmText = (TextView) findViewById(R.id.tv_confirm_order);
        // Without a publisher extra the name stays blank here and is requested in initData
        // instead.
        if (publisherInfo != null) {
            nickNameText.setText(publisherInfo.getShowName());
        }
        goodsNameText.setText(goodsInfo.getProductName());
        updateGoodsDisplay();
    }

    @Override
    public void bindListener() {
        if (confirmText == null) {
            return;
        }
        addressText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        countEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                updateTotal();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (goodsInfo == null) {
            return;
        }
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_QUERY_SHOP_ADDRESS, ConsigneeAddressList.class,
                new ConfirmOrderAddressSuccessListener(this), new ConfirmOrderAddressErrorListener(this));
        // Looks up the publisher by the goods' userId sent as friendId; failures go to the base
        // class's mErrorListener.
        if (publisherInfo == null) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("friendId", goodsInfo.getUserId());
            getDataFromServer(1, ServerUrl.URL_USER_HOME_PAGE, param, UserHomePageInfo.class,
                    new ConfirmOrderUserNameSuccessListener(this), mErrorListener);
        }
    }

    /** 型号或价格变化后刷新商品显示 */
    void updateGoodsDisplay() {
        specText.setText(goodsModel.getViewSpecification());
        priceText.setText(Utils.formatPriceInRMB(goodsModel.getSkuPrice()));
        try {
            // new BigDecimal throws on a null or non-numeric string, and the catch turns either
            // case into zero. For example, "12.50" parses to 12.50.
            unitPrice = new BigDecimal(goodsModel.getSkuPrice());
        } catch (Exception e) {
            unitPrice = BigDecimal.ZERO;
        }
        updateTotal();
    }

    private void updateTotal() {
        // For a count of "3" and unitPrice 12.50, quantity becomes 3 and the total is formatted
        // from 37.50; a negative count gives 0.00.
        int count = Utils.parseStringToInt(countEdit.getText().toString().trim());
        quantity = new BigDecimal(Math.max(count, 0));
        totalText.setText("合计：" + Utils.formatPriceInRMB(quantity.multiply(unitPrice).toString()));
    }

    void showAddress() {
        if (consigneeAddress == null) {
            addressText.setText("请选择收货地址");
        } else {
            // The address line is whatever ConsigneeAddress.toString returns.
            addressText.setText(consigneeAddress.toString());
        }
    }

    /**
     * Re-enables the button that submitOrder disables before it sends.
     */
    void enableConfirm() {
        confirmText.setEnabled(true);
    }

    private void submitOrder() {
        // Checks run in order: an address is chosen, the quantity is positive, and the quantity is
        // within stock.
        if (consigneeAddress == null) {
            ShowUtils.showToast("请选择收货地址");
            return;
        }
        if (quantity.signum() <= 0) {
            ShowUtils.showToast("请输入购买数量");
            return;
        }
        // With stock "5", a quantity of 6 stops here.
        if (quantity.intValue() > Utils.parseStringToInt(goodsModel.getStockNum())) {
            ShowUtils.showToast("库存不足，请与卖家联系");
            return;
        }
        // Disabled before sending, so repeated taps cannot create a second order while the request
        // is in flight.
        confirmText.setEnabled(false);
        showWaitingDialog();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("productId", goodsInfo.getProductId());
        param.put("skuId", goodsModel.getSkuId());
        // The price is sent as the model's original string, not the parsed unitPrice, which may
        // have fallen back to zero.
        param.put("skuPrice", goodsModel.getSkuPrice());
        param.put("quantity", quantity.toString());
        param.put("addressId", consigneeAddress.getId());
        param.put("remark", remarkEdit.getText().toString().trim());
        getDataFromServer(1, ServerUrl.URL_CREATE_ORDER, param, QBStringDataModel.class,
                new ConfirmOrderSubmitSuccessListener(this), new ConfirmOrderSubmitErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == addressText) {
            // Passes the current address id, or "" when none is chosen yet.
            DeliveryAddressManagerActivity.launch(this, consigneeAddress == null ? "" : consigneeAddress.getId(), REQUEST_ADDRESS);
        } else if (v == confirmText) {
            submitOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to REQUEST_ADDRESS that carries data is used; a null "address"
        // extra keeps the previous address.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            ConsigneeAddress address = (ConsigneeAddress) data.getSerializableExtra("address");
            if (address != null) {
                consigneeAddress = address;
                showAddress();
            }
        }
    }
}
