/*
 * Starts order actions from the order screens: cancelling through the reason screen, confirming
 * receipt with a trade-password dialog, delaying receipt, and routing to refund or detail screens.
 * The cancel methods register a static callback on CancelOrderRefundReasonActivity before starting
 * it. The confirm-received flow keeps its dialog and error label in fields of this object.
 * PasswordTextWatcher, PasswordConfirmClickListener, ConfirmReceivedResponseListener and
 * DialogCancelListener read those fields back through the owner reference.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

public final class OrderActionDialogs {
    public final int defaultType = 1;

    /**
     * Error label inside the password dialog. It is assigned only in showConfirmReceivedDialog and
     * stays null until that dialog has been built.
     */
    TextView errorMessage;
    /**
     * Only the password dialog is kept in this field. The two delay dialogs use local variables,
     * so dismissDialog does not reach them.
     */
    MyPromptDialog dialog = null;
    DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);

    public void showCancelOrderDialog(BaseActivity activity, OrderDetail order) {
        // The callback is set before startForResult so that the reason screen has a receiver when
        // the user picks a reason. The buyer path passes 0 as the third argument, and
        // showSellerCancelDialog passes 1.
        CancelOrderRefundReasonActivity.setListener(new CancelReasonSelectListener(this, activity, order));
        CancelOrderRefundReasonActivity.startForResult(activity, 1, 0, null);
    }

    public void showConfirmReceivedDialog(BaseActivity activity, OrderDetail order) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.buyer_confirm_received_trade_pwd, null);
        final EditText input = (EditText) contentView.findViewById(R.id.pwd_et);
        input.addTextChangedListener(new PasswordTextWatcher(this));
        errorMessage = (TextView) contentView.findViewById(R.id.error_message);
        ((TextView) contentView.findViewById(R.id.tv_buyer_hint)).setText("确认收货，请输入交易密码");
        dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(3);
        dialog.hideTitleLayout();
        dialog.setConfirmButtonText("确认");
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setCustomView(contentView);
        dialog.setNeedCloseInput();
        // Button clicks do not close this dialog by themselves. It stays open through input errors
        // and failed requests, and it is closed by the success listener, the cancel button, the
        // back key or a cancel.
        dialog.setNeedDismissDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.setClickListener(new PasswordConfirmClickListener(this, input, activity, order));
        dialog.showDialog();
        // Opens the soft keyboard on the password field once the dialog is showing.
        ShowUtils.showSoftInput(input);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public void showSellerCancelDialog(BaseActivity activity, OrderDetail order) {
        CancelOrderRefundReasonActivity.setListener(new CancelReasonSelectedListener(this, activity, order));
        CancelOrderRefundReasonActivity.startForResult(activity, 1, 1, null);
    }

    public static void openRefundPage(BaseActivity activity, OrderDetail order) {
        // Only SHIPPED_PENDING opens GiveMeMoneyActivity and only RECEIVED_PENDING opens
        // GiveUGoodsActivity. Any other status does nothing.
        if (order.getStatus() == OrderDetail.OrderStatus.SHIPPED_PENDING) {
            GiveMeMoneyActivity.start(activity, order);
        } else if (order.getStatus() == OrderDetail.OrderStatus.RECEIVED_PENDING) {
            GiveUGoodsActivity.start(activity, order);
        }
    }

    public static void openOrderDetail(Activity activity, String publishId, String orderId) {
        // When the publisher id equals the signed-in user's id, OrderDetailActivity opens with
        // just the order id. Any other id opens MerchantOrderDetailActivity with both ids.
        if (HomeUserInfo.getInstance().getUserId().equals(publishId)) {
            OrderDetailActivity.start(activity, orderId);
        } else {
            MerchantOrderDetailActivity.start(activity, publishId, orderId);
        }
    }

    /**
     * Uses the same layout and button mode as showDelayReceiveAltDialog and differs only in using
     * SellerDelayConfirmListener for the buttons.
     */
    public void showDelayReceiveDialog(BaseActivity activity, OrderDetail order) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.delay_receive_goods, null);
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(3);
        dialog.hideTitleLayout();
        dialog.setCustomView(contentView);
        dialog.setClickListener(new SellerDelayConfirmListener(this, activity, order));
        dialog.showDialog();
    }

    public void showDelayReceiveAltDialog(BaseActivity activity, OrderDetail order) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.delay_receive_goods, null);
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(3);
        dialog.hideTitleLayout();
        dialog.setCustomView(contentView);
        // The alternate variant hands the buttons to BuyerDelayConfirmListener instead.
        dialog.setClickListener(new BuyerDelayConfirmListener(this, activity, order));
        dialog.showDialog();
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
