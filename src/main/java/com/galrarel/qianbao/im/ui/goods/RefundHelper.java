/*
 * Drives the seller's three refund actions through one password dialog. Each public start method
 * stores its order ids, parties, amount and callback in fields via start, which then shows the
 * dialog with a title chosen by type. The package-level send methods build the shared request map
 * from those fields plus the typed password: auditRefund and confirmWithPassword post to the audit
 * endpoint with auditType 1 or 2, and confirmReceived posts to the received endpoint without it.
 * The static helpers toast, tell the callback the action succeeded, and close the dialog.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * The seller's side of a refund: agreeing to a refund (type 0), agreeing to a return of goods
 * (type 1) or confirming that returned goods arrived (type 2). Each asks for the trade password
 * first, then sends the request; the callback hears whether it went through.
 */
public class RefundHelper {

    BaseActivity activity;
    /**
     * 0 agree refund, 1 agree return of goods, 2 confirm returned goods received.
     */
    int type;
    RefundCallback callback;
    MyPromptDialog pwdDialog;
    TextView errorMessage;
    /**
     * These request fields are all overwritten by each start call, so one helper serves one action
     * at a time.
     */
    String orderId;
    String refundOrderId;
    String buyerId;
    String sellerId;
    String amount;

    public interface RefundCallback {
        void onRefundResult(boolean success);
    }

    public void startRefund(BaseActivity activity, String refundOrderId, String buyerId, String sellerId,
                            String amount, RefundCallback callback) {
        start(activity, 0, null, refundOrderId, buyerId, sellerId, amount, callback);
    }

    public void startReturnGoods(BaseActivity activity, String refundOrderId, String buyerId, String sellerId,
                                 String amount, RefundCallback callback) {
        start(activity, 1, null, refundOrderId, buyerId, sellerId, amount, callback);
    }

    public void startReceiveConfirm(BaseActivity activity, String orderId, String buyerId, String sellerId,
                                    String refundOrderId, String amount, RefundCallback callback) {
        // This method takes orderId before the buyer and refundOrderId after the seller, so its
        // argument order differs from start's.
        start(activity, 2, orderId, refundOrderId, buyerId, sellerId, amount, callback);
    }

    private void start(BaseActivity activity, int type, String orderId, String refundOrderId, String buyerId,
                       String sellerId, String amount, RefundCallback callback) {
        this.activity = activity;
        this.type = type;
        // Refund and return pass a null orderId, so the orderId parameter falls back to the refund
        // order id; e.g. startRefund with refund order R sends both refundOrderId and orderId as
        // R.
        this.orderId = orderId == null ? refundOrderId : orderId;
        this.refundOrderId = refundOrderId;
        this.buyerId = buyerId;
        this.sellerId = sellerId;
        this.amount = amount;
        this.callback = callback;
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.refund_trade_password_dialog, null);
        EditText passwordEdit = (EditText) view.findViewById(R.id.trade_password_edit);
        errorMessage = (TextView) view.findViewById(R.id.error_message);
        TextView amountText = (TextView) view.findViewById(R.id.refund_amount);
        if (amountText != null) {
            // A null or empty amount leaves the label blank instead of formatting it.
            amountText.setText(amount == null || amount.length() == 0 ? ""
                    : activity.getString(R.string.refund_amount_format, Utils.formatQBB2RMB(amount, false, false, true)));
        }
        passwordEdit.addTextChangedListener(new ErrorHintResetWatcher(this));
        pwdDialog = new MyPromptDialog(activity);
        // Any type other than 0 or 1 gets the received-confirmation title.
        pwdDialog.setTitle(type == 0 ? R.string.agree_refund : type == 1 ? R.string.agree_return_goods
                : R.string.confirm_return_received);
        pwdDialog.setCustomView(view);
        pwdDialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_VISIABLE);
        // Auto-dismiss is off; in this class the dialog is closed only by dismissDialogs.
        pwdDialog.setNeedDismissDialog(false);
        pwdDialog.setOnCancelListener(new DialogCancelListener(this));
        pwdDialog.setClickListener(new PayPasswordDialogListener(this, passwordEdit));
        pwdDialog.showDialog();
    }

    private HashMap<String, String> params(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("refundOrderId", refundOrderId);
        params.put("orderId", orderId);
        params.put("buyerId", buyerId);
        params.put("sellerId", sellerId);
        // Only a null amount omits refundAmount; an empty string is still sent.
        if (amount != null) {
            params.put("refundAmount", amount);
        }
        params.put("tradePassword", Utils.getEncryptValue(password, UserShareedpreference.getScryptName(activity)));
        return params;
    }

    /**
     * Agrees to the buyer's refund.
     */
    final void auditRefund(String password) {
        activity.showWaitingDialog();
        // params builds a fresh map on each call, so the auditType added here does not carry over
        // to other requests.
        HashMap<String, String> params = params(password);
        params.put("auditType", "1");
        activity.getDataFromServer(1, ServerUrl.URL_SELLER_AUDIT_REFUND, params, QBStringDataModel.class,
                new AgreeRefundSuccessListener(this), new AgreeRefundErrorListener(this));
    }

    /**
     * Agrees to the buyer sending the goods back.
     */
    static void confirmWithPassword(RefundHelper helper, String password) {
        helper.activity.showWaitingDialog();
        HashMap<String, String> params = helper.params(password);
        params.put("auditType", "2");
        helper.activity.getDataFromServer(1, ServerUrl.URL_SELLER_AUDIT_REFUND, params, QBStringDataModel.class,
                new AgreeReturnSuccessListener(helper), new AgreeReturnErrorListener(helper));
    }

    /**
     * The returned goods arrived: the money goes back to the buyer.
     */
    final void confirmReceived(String password) {
        activity.showWaitingDialog();
        // This request uses the shared map as built, with no auditType.
        activity.getDataFromServer(1, ServerUrl.URL_SELLER_RECEIVED, params(password), QBStringDataModel.class,
                new SellerReceivedSuccessListener(this), new SellerReceivedErrorListener(this));
    }

    static void onActionSuccess(RefundHelper helper) {
        ShowUtils.showToast(R.string.operate_success);
    }

    static void refreshOrderState(RefundHelper helper) {
        // The callback is optional; when set, it is only ever told true from here.
        if (helper.callback != null) {
            helper.callback.onRefundResult(true);
        }
    }

    static void closeRefundFlow(RefundHelper helper) {
        helper.dismissDialogs();
    }

    final void dismissDialogs() {
        // The null and isShowing checks make this a no-op before the first dialog or after it has
        // closed.
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismissDialog();
        }
    }
}
