/*
 * Merchant home screen: for account type 1 or lower it shows an empty page, otherwise it requests
 * shop info, whose listener fills the name, mark and labels, runs the agreement and block checks
 * once, and loads order counts. Order counts come back through listeners that store orderNums and
 * update four badges via setCountText. Clicks are gated by checkSellerAgreement and, for shop home
 * and goods, also by showBlockDialogIfBlocked. The shopInfoGetted flag survives recreation through
 * the saved state and is cleared on logout by LoginStateListener, which is fed by a receiver
 * registered in onCreate and unregistered in onDestroy.
 */
package com.galrarel.qianbao.im.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.OrderNumInterface;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.fortune.SellerAgreementActivity;
import com.galrarel.qianbao.im.ui.fortune.StoreBlockDialogFragment;
import com.galrarel.qianbao.im.ui.goods.GoodsFragmentActivity;
import com.galrarel.qianbao.im.ui.order.merchant.refund.MerchantRefundActivity;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 商家界面
 */
public class MerchantActivity extends BaseActivity implements View.OnClickListener, UiMarker {

    private View actionBarBackground;
    private ImageView noBusinessImage;
    ScrollView scrollView;
    ImageView markView;
    TextView merchantNameView;
    TextView selfEmployedView;
    TextView distributionView;
    TextView waitPayCountView;
    TextView waitSendCountView;
    TextView waitArchiveCountView;
    TextView backCountView;
    /**
     * Set true when a shop-info reply with data arrives; kept across recreation through the
     * saved-state bundle and reset to false on logout.
     */
    boolean shopInfoGetted = false;
    /**
     * Last order-count data; while null, a shop-info reply calls loadOrderNums, and once non-null
     * only the return from the order page with code 4097 reloads it.
     */
    OrderNumInterface orderNums;
    private LoginResponseReceiver loginReceiver;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("返回");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back when the activity is recreated.
        outState.putBoolean("SHOP_INFO_GETTED", shopInfoGetted);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            shopInfoGetted = savedInstanceState.getBoolean("SHOP_INFO_GETTED", false);
        }
        // The listener field is already set here because field initializers run during
        // construction, before onCreate; this registration is paired with the unregister in
        // onDestroy.
        loginReceiver = new LoginResponseReceiver(loginStateListener);
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
    }

    @Override
    public int getLayoutId() {
        return R.layout.acrivity_merchant_homepage;
    }

    @Override
    public void initViews(Context context, View view) {
        actionBarBackground = findViewById(R.id.actionBarBg);
        noBusinessImage = (ImageView) findViewById(R.id.noBusinessUser);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        markView = (ImageView) findViewById(R.id.mark);
        merchantNameView = (TextView) findViewById(R.id.merchant_name);
        selfEmployedView = (TextView) findViewById(R.id.selfEmployed);
        distributionView = (TextView) findViewById(R.id.distribution);
        TextView orderDetailEntryView = (TextView) findViewById(R.id.my_order_detail_tv);
        RelativeLayout waitPayEntryView = (RelativeLayout) findViewById(R.id.my_order_wait_pay_rl);
        RelativeLayout waitSendEntryView = (RelativeLayout) findViewById(R.id.my_order_wait_send_rl);
        RelativeLayout waitArchiveEntryView = (RelativeLayout) findViewById(R.id.my_order_wait_archive_rl);
        RelativeLayout backEntryView = (RelativeLayout) findViewById(R.id.my_order_back_rl);
        waitPayCountView = (TextView) findViewById(R.id.my_order_wait_count_tv);
        waitSendCountView = (TextView) findViewById(R.id.my_order_wait_send_count_tv);
        waitArchiveCountView = (TextView) findViewById(R.id.my_order_wait_archive_count_tv);
        backCountView = (TextView) findViewById(R.id.my_order_back_count_tv);
        TextView shopHomeView = (TextView) findViewById(R.id.merchant_homepage);
        TextView goodsEditorView = (TextView) findViewById(R.id.commodity_manager);
        orderDetailEntryView.setText("全部订单");

        orderDetailEntryView.setOnClickListener(orderClickListener);
        waitPayEntryView.setOnClickListener(orderClickListener);
        waitSendEntryView.setOnClickListener(orderClickListener);
        waitArchiveEntryView.setOnClickListener(orderClickListener);
        backEntryView.setOnClickListener(this);
        shopHomeView.setOnClickListener(this);
        goodsEditorView.setOnClickListener(this);
    }

    @Override
    public void bindListener() {
    }


    @Override
    public void initData() {
        HomeUserInfo mHomeUserInfo = HomeUserInfo.getInstance();
        // Types 1 and lower count as personal; initData, checkSellerAgreement and loadOrderNums
        // all use this same boundary, with merchants above 1.
        if (mHomeUserInfo.getAccountType() <= 1) {
            // 个人账号显示空缺页
            noBusinessImage.setVisibility(View.VISIBLE);
            actionBarBackground.setVisibility(View.VISIBLE);
            // 空缺页使用另一个返回箭头
            mActionBar.setHomeAsUpIndicator(R.drawable.actionbar_up_indicator2);
        } else {
            // 商家账号
            showWaitingDialog();
            // 拼接数据（未随请求发送）
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(HomeUserInfo.getInstance().getUserId()));

            // The token tells the request which type to parse into; on success
            // ShopInfoResponseListener fills the header, hides the waiting dialog and may load
            // order counts.
            getDataFromServer(1, "https://m.merchant.example/api/v40/userinfo4Client/getShopTags", new MerchantInfoResponseToken(this), new ShopInfoResponseListener(this), mErrorListener);
        }
    }

    /**
     * Shared by the all-orders text and the three status entries; refund, shop home and goods use
     * this activity's onClick instead.
     */
    private View.OnClickListener orderClickListener = new OrderEntryClickListener(this);

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.merchant_homepage:// 店铺主页
                // 判断商家入驻协议
                if(this.checkSellerAgreement(false) || this.showBlockDialogIfBlocked(false)){
                    break;
                }
                // 打开商家主页
                ShoppingCartSupportActivity.openShopHome(this, HomeUserInfo.getInstance().getUserId());
                break;
            case R.id.commodity_manager:// 商品
                if(this.checkSellerAgreement(false) || this.showBlockDialogIfBlocked(false)){
                    break;
                }
                startActivity(new Intent(this, GoodsFragmentActivity.class));
                break;
            case R.id.my_order_back_rl:// 退货
                // Refunds check only the agreement, so a blocked store can still open the refund
                // page.
                if(this.checkSellerAgreement(false)){
                    break;
                }
                startActivity(new Intent(this, MerchantRefundActivity.class));
                break;
        }
    }

    /**
     * 检查商家入驻协议；通过shownOnce可控制是否只跳协议第一次出现。
     *
     * @param shownOnce 协议窗口是否只弹出一次。
     * @return 是否尚未签署协议。
     */
    final boolean checkSellerAgreement(boolean shownOnce) {
        HomeUserInfo mHomeUserInfo = HomeUserInfo.getInstance();
        // Only merchant accounts without a signed agreement are stopped; personal accounts always
        // get false and nothing opens.
        if (mHomeUserInfo.getAccountType() > 1 && !mHomeUserInfo.isAgreementSigned()) {

                // With shownOnce, the first call records and saves the shown flag and opens the
                // page, and later calls return true without opening it; without shownOnce every
                // call opens the page.
                if (shownOnce) {
                    if (mHomeUserInfo.isSignAgreementShown()) {
                        return true;
                    } else {
                        mHomeUserInfo.setSignAgreementShown(true);
                        mHomeUserInfo.save();
                    }
                }
                Intent i = new Intent(this, SellerAgreementActivity.class);
                startActivity(i);
                return true;
            }
        return false;
    }
    /**
     * Returns true whenever the user is blocked, even when no dialog appears because it was shown
     * before or the activity is destroyed; callers use the result to stop navigation.
     */
    final boolean showBlockDialogIfBlocked(boolean shownOnce) {
        HomeUserInfo mHomeUserInfo = HomeUserInfo.getInstance();

        if (mHomeUserInfo.isBlock()) {
            // 只弹出一次时：已弹出过则直接返回true，否则记录已弹出并保存到本地
            if (shownOnce) {
                if (mHomeUserInfo.isBlockStoreShown()) {
                    return true;
                } else {
                    mHomeUserInfo.setBlockStoreShown();
                    mHomeUserInfo.save();
                }
            }
            if (this != null) {
                // isDestroyed exists only from API 17, so older versions show the dialog without
                // that check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!this.isDestroyed()) {
                        StoreBlockDialogFragment mDialog = new StoreBlockDialogFragment();
                        mDialog.showAllowingStateLoss(getSupportFragmentManager(), StoreBlockDialogFragment.class.getSimpleName());
                    }
                } else {
                    StoreBlockDialogFragment mDialog = new StoreBlockDialogFragment();
                    mDialog.showAllowingStateLoss(getSupportFragmentManager(), StoreBlockDialogFragment.class.getSimpleName());
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sends accountType as the only parameter to the same URL in both branches; merchants parse
     * into OrderNumsWithMerchant with the merchant listeners, others into OrderNums with the
     * fallback listeners.
     */
    final void loadOrderNums() {
        int accountType = HomeUserInfo.getInstance().getAccountType();
        HashMap<String, String> params = new HashMap<>();
        params.put("accountType", String.valueOf(accountType));
        if (accountType > 1) {
            getDataFromServer(1, ServerUrl.URL_ORDER_NUMS, params, new MerchantOrderNumsTypeToken(this), new OrderNumsResponseListener(this), new OrderNumsErrorListener(this));
        } else {
            getDataFromServer(1, ServerUrl.URL_ORDER_NUMS, params, new OrderNumsTypeToken(this), new OrderNumsFallbackListener(this), new OrderNumsFallbackErrorListener(this));
        }
    }

    /**
     * Hides the badge for zero; any other count, negatives included, is shown and capped above 99.
     * Example: 7 shows "7", 99 shows "99", 100 shows "99+".
     */
    final static void setCountText(TextView view, int count) {
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            String text = String.valueOf(count);
            if (new BigDecimal(text).compareTo(new BigDecimal(99)) > 0) {
                text = "99+";
            }
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the request code OrderEntryClickListener uses to open the order page; the result
        // code is not checked, so any return reloads counts.
        if (requestCode == 4097) {
            // 从订单页返回后刷新订单数量。
            loadOrderNums();
        }
    }

    /**
     * Holds a back reference to this activity so that a logout can reset shopInfoGetted.
     */
    private LoginResponseReceiver.LoginListener loginStateListener = new LoginStateListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach the registration; unregistering a receiver that was
        // never registered throws.
        if(null != loginReceiver) {
            unregisterReceiver(loginReceiver);
        }
    }
}
