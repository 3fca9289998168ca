/*
 * Shows one order's details and the actions on it. start puts the chosen item into the Intent.
 * initData reads it, and loadDetail then asks GeneOrderApi for the detail by the item's id,
 * passing the base error listener and a callback that holds this activity. onClick drives three
 * actions: opening a delivery popup, copying the express number shown on screen, and opening the
 * person list from the loaded detail. The popup is created on first use and reused, and both the
 * back key and onDestroy dismiss it while it is showing.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;
import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;

public class GeneDetailActivity extends BaseActivity {

    @Bind(R.id.product_name_text)
    TextView mProductNameText;
    @Bind(R.id.delivery_date_text)
    TextView mDeliveryDateText;
    @Bind(R.id.state_text)
    TextView mStateText;
    @Bind(R.id.order_no_text)
    TextView mOrderNoText;
    @Bind(R.id.order_state_linear)
    LinearLayout mOrderStateLinear;
    @Bind(R.id.consignee_name_text)
    TextView mConsigneeNameText;
    @Bind(R.id.consignee_phone_text)
    TextView mConsigneePhoneText;
    @Bind(R.id.consignee_add_text)
    TextView mConsigneeAddText;
    @Bind(R.id.product_icon_image)
    SimpleDraweeView mProductIconImage;
    @Bind(R.id.specification_text)
    TextView mSpecificationText;
    @Bind(R.id.reality_price_text)
    TextView mRealityPriceText;
    @Bind(R.id.original_price_text)
    TextView mOriginalPriceText;
    @Bind(R.id.count_text)
    TextView mCountText;
    @Bind(R.id.sum_price_text)
    TextView mSumPriceText;
    @Bind(R.id.favorable_text)
    TextView mFavorableText;
    @Bind(R.id.order_sum_price_text)
    TextView mOrderSumPriceText;
    @Bind(R.id.actual_payment_text)
    TextView mActualPaymentText;
    @Bind(R.id.express_text)
    TextView mExpressText;
    @Bind(R.id.express_no_text)
    TextView mExpressNoText;
    @Bind(R.id.distribution_people_text)
    TextView mDistributionPeopleText;
    @Bind(R.id.order_date_text)
    TextView mOrderDateText;
    @Bind(R.id.pay_date_text)
    TextView mPayDateText;
    @Bind(R.id.send_date_text)
    TextView mSendDateText;
    @Bind(R.id.complete_date_text)
    TextView mCompleteDateText;
    @Bind(R.id.scroll_view)
    PullToRefreshScrollView mScrollView;

    @Bind(R.id.delivery_button)
    Button mDeliveryButton;
    @Bind(R.id.express_tag_text)
    TextView mExpressTagText;
    @Bind(R.id.express_no_tag_text)
    TextView mExpressNoTagText;
    @Bind(R.id.express_relative)
    RelativeLayout mExpressRelative;
    @Bind(R.id.copy_express_no_button)
    Button mCopyExpressNoButton;
    @Bind(R.id.express_space1)
    Space mExpressSpace1;
    @Bind(R.id.express_space2)
    Space mExpressSpace2;
    @Bind(R.id.express_view)
    View mExpressView;

    GeneDetailModel.Data detailData;
    /**
     * Set from the Intent in initData; loadDetail reads its id, so it must be set before any call
     * to loadDetail.
     */
    GeneItemModel.Data itemData;

    /**
     * The item goes in as a Parcelable under "EXTRA_KEY", the same key initData reads with
     * getParcelableExtra.
     */
    public static void start(Context context, GeneItemModel.Data data) {
        Intent intent = new Intent(context, GeneDetailActivity.class);
        intent.putExtra("EXTRA_KEY", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_gene_detail_activity;
    }

    @Override
    public void initViews(Context context, View parentView) {
        ButterKnife.bind(this);

        setTitle("订单详情");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);

        // The cast assumes the scroll view's proxy is a LoadingLayoutProxy. Labels are set for
        // pulling from the top and from the bottom, with the release label shared, and reset
        // follows the last change.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) mScrollView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();
    }

    @Override
    public void bindListener() {
        mScrollView.setOnRefreshListener(new GeneDetailScrollRefreshListener(this));
    }

    @Override
    public void initData() {
        super.initData();

        // If the extra is missing, getParcelableExtra returns null and the getId call in
        // loadDetail throws.
        itemData = getIntent().getParcelableExtra("EXTRA_KEY");

        loadDetail();
    }

    /**
     * Only starts the request; the result arrives through the callback object, which holds this
     * activity, and failures go to mErrorListener from the base class.
     */
    final void loadDetail() {
        GeneOrderApi.loadOrderDetail(this, mErrorListener, new GeneDetailDataCallback(GeneDetailActivity.this), itemData.getId());
    }

    @OnClick({R.id.delivery_button, R.id.copy_express_no_button, R.id.distribution_people_relative})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.delivery_button:
                // The popup is built on the first tap with the shared deliveryCallback and kept
                // for later taps; the isShowing check stops a second showAtLocation while it is
                // open, and it is centred on the window with zero offsets.
                if (deliveryPopup == null) {
                    deliveryPopup = new DeliveryPopupWindow(this, deliveryCallback);
                }
                if (!deliveryPopup.isShowing()) {
                    deliveryPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.copy_express_no_button:
                // Copies whatever text the express number view holds at the moment of the tap,
                // which may be empty, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mExpressNoText.getText());
                ShowUtils.showToast("已将单号复制到剪切板");
                break;
            case R.id.distribution_people_relative:
                // detailData is filled only by the detail callback, so a tap before the detail has
                // loaded is ignored. The cast assumes getPersonList returns an
                // ArrayList, since the extra needs one.
                if (detailData != null) {
                    DistributionPeopleActivity.start(GeneDetailActivity.this, (ArrayList<GeneDetailModel.Data.PersonListBean>) detailData.getPersonList());
                }
                break;
        }
    }

    private DeliveryPopupWindow deliveryPopup;
    /**
     * Instance initialisers run before the constructor body, so this listener exists before
     * onClick can build the popup with it, even though it is declared after onClick.
     */
    private DeliveryPopupWindow.OnConfirmListener deliveryCallback = new GeneDetailRetryListener(this);

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the popup is open, releasing back only dismisses it and returns true so the base
        // handling does not run; otherwise the key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deliveryPopup != null && deliveryPopup.isShowing()) {
                deliveryPopup.dismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing when the activity is destroyed keeps its window
        // from outliving the activity.
        if (deliveryPopup != null && deliveryPopup.isShowing())
            deliveryPopup.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views again after the base onCreate; ButterKnife throws if any required view is
        // not yet in the activity's layout at this point.
        ButterKnife.bind(this);
    }
}
