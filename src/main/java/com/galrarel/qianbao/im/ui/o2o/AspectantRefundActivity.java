/*
 * Shows one face-to-face order found by a query and lets the merchant refund part or all of it
 * through a chain of dialogs. The order and its id arrive as intent extras from start, and the
 * screen toasts and closes if either is missing. The refund button hands off to a click listener.
 * The amount dialog reports back through onAmountConfirmed, which opens the confirm dialog. That
 * dialog's password callback shows a progress dialog and posts the refund request. The success
 * dialog's trade-flow link leaves for the merchant assets screen.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.o2o.AspectantQueriedOrder;
import com.galrarel.qianbao.im.model.o2o.AspectantRefundResult;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.assets.MerchantAssetsActivity;
import com.galrarel.qianbao.im.ui.baoquan.RefundAmountListener;
import com.galrarel.qianbao.im.ui.baoquan.RefundAmountDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundConfirmDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundConfirmListener;
import com.galrarel.qianbao.im.ui.baoquan.RefundFailedDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundSuccessListener;
import com.galrarel.qianbao.im.ui.baoquan.RefundSuccessDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundingDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.math.BigDecimal;
import java.util.HashMap;

public class AspectantRefundActivity extends BaseActivity implements RefundAmountListener, RefundConfirmListener,
        RefundSuccessListener {

    /**
     * Package-private, and read only after onCreate has found it non-null; the refund request
     * takes the buyer id from it.
     */
    AspectantQueriedOrder order;
    private String orderId;
    private TextView customerNameView;
    private TextView paidBaobiView;
    private TextView paidBaoquanView;
    private TextView amountView;
    private TextView conversionView;
    private View refundButton;

    /**
     * The extra keys here must match the ones onCreate reads back, and the order travels as a
     * Parcelable.
     */
    public static void start(final Context context, final AspectantQueriedOrder order, final String orderId) {
        Intent intent = new Intent(context, AspectantRefundActivity.class);
        intent.putExtra("aspectant_queried_order_key", (android.os.Parcelable) order);
        intent.putExtra("aspectant_order_id_key", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        order = getIntent().getParcelableExtra("aspectant_queried_order_key");
        orderId = getIntent().getStringExtra("aspectant_order_id_key");
        // The base onCreate still runs when an extra is missing; initData skips its work in that
        // case so it never sees a null order.
        if (order == null || orderId == null) {
            super.onCreate(savedInstanceState);
            ShowUtils.showToast(getString(R.string.invalid_order));
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context instance, final View view) {
        customerNameView = (TextView) findViewById(R.id.customer_username);
        paidBaobiView = (TextView) findViewById(R.id.paid_baobi);
        paidBaoquanView = (TextView) findViewById(R.id.paid_baoquan);
        amountView = (TextView) findViewById(R.id.amount_tv);
        conversionView = (TextView) findViewById(R.id.conversion_tv);
        refundButton = findViewById(R.id.refund_btn);
    }

    @Override
    public void initData() {
        if (order == null || orderId == null) {
            return;
        }
        customerNameView.setText(order.getBuyerName());
        // The paid coins and the total are turned into strings and formatted by formatQBB2RMB,
        // while the voucher count goes through plain format.
        paidBaobiView.setText(Utils.formatQBB2RMB("" + order.getUsedBaoBiCount(), true, false, false));
        paidBaoquanView.setText(Utils.format(order.getUsedBaoQuanCount()));
        amountView.setText(Utils.formatQBB2RMB("" + order.getUserSumCount(), true, false, false));
        // The total is wrapped in a BigDecimal and formatted as RMB to fill the conversion_rmb
        // string.
        conversionView.setText(getString(R.string.conversion_rmb,
                Utils.formatInRMB(new BigDecimal(order.getUserSumCount()))));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(getString(R.string.query_result));
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public void bindListener() {
        refundButton.setOnClickListener(new RefundClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aspectant_refund_activity;
    }

    /**
     * Each refund dialog gets this activity as its listener whenever it attaches, and that
     * includes dialogs the FragmentManager re-creates along with the activity. Callbacks therefore
     * reach the current instance. RefundingDialog is given no listener here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment != null) {
            if (fragment instanceof RefundAmountDialog) {
                ((RefundAmountDialog) fragment).setListener(this);
            }
            else if (fragment instanceof RefundConfirmDialog) {
                ((RefundConfirmDialog) fragment).setListener(this);
            }
            else if (fragment instanceof RefundSuccessDialog) {
                ((RefundSuccessDialog) fragment).setListener(this);
            }
            else if (fragment instanceof RefundFailedDialog) {
                ((RefundFailedDialog) fragment).setListener(this);
            }
        }
    }

    @Override
    public final void onAmountConfirmed(final int amount) {
        // The confirm dialog carries the chosen amount forward and is tagged by its class name.
        RefundConfirmDialog.newInstance(amount).show(getSupportFragmentManager(),
                RefundConfirmDialog.class.getSimpleName());
    }

    @Override
    public final void onPasswordAndAmountConfirmed(final String password,
                                                   final int amount) {
        // The progress dialog goes up before the request is sent, so the merchant sees the refund
        // running until the result or error listener responds.
        RefundingDialog.getRefundingInstance()
                .show(getSupportFragmentManager(), RefundingDialog.class.getSimpleName());
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The password is not sent as typed; it is encrypted with the value getScryptName reads
        // for the current application.
        params.put("password",
                Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getInstance())));
        // The amount is sent as the integer's decimal text, e.g. 500 becomes "500".
        params.put("returnAmount", String.valueOf(amount));
        params.put("buyerId", order.getBuyerId());
        // The response is parsed into AspectantRefundResult and handed to RefundResultListener,
        // and failures go to RefundErrorListener; both listeners are built around this activity.
        getDataFromServer(1, ServerUrl.URL_ASPECTANT_PAY_REFUND, params,
                AspectantRefundResult.class, new RefundResultListener(this), new RefundErrorListener(this));
    }

    @Override
    public final void onTradeFlowClick() {
        // Finishing after starting the assets screen keeps Back from returning to this refund
        // page.
        startActivity(new Intent(AspectantRefundActivity.this, MerchantAssetsActivity.class));
        finish();
    }
}
