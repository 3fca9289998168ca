/*
 * Builds and shows a trade-password prompt for an order. Call create, then inflateView,
 * setOrderInfo and setCallback in any order, then show, which throws IllegalStateException if any
 * of those three was skipped. show copies the order fields into the inflated view, wires
 * ErrorClearWatcher and PwdConfirmListener, and opens a new MyPromptDialog around the view. The
 * package-private fields are shared with those two helpers, and errorText and promptDialog stay
 * null until show runs.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.MyPromptDialog;

public final class TradePwdDialog {

    /**
     * Receives the encrypted password along with the error view and the dialog, so the
     * implementation can show a failure message or close the prompt.
     */
    public interface PwdCallback {
        void onPasswordConfirmed(String encryptedPwd, TextView errorMsg, MyPromptDialog dialog);
    }

    Context context;
    private View customView;
    private OrderInfo orderInfo;
    PwdCallback callback;
    MyPromptDialog promptDialog;
    TextView errorText;

    private TradePwdDialog(Context context) {
        this.context = context;
    }

    public static TradePwdDialog create(Context context) {
        return new TradePwdDialog(context);
    }

    public final TradePwdDialog inflateView() {
        customView = LayoutInflater.from(context).inflate(
                R.layout.task_helper_confirm_vip_sub_trade_pwd, null);
        return this;
    }

    public final TradePwdDialog setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public final TradePwdDialog setCallback(PwdCallback callback) {
        this.callback = callback;
        return this;
    }

    public final void show() {
        if (customView == null) {
            throw new IllegalStateException("please setView method Call first");
        }
        if (orderInfo == null) {
            throw new IllegalStateException("please setData method Call first");
        }
        if (callback == null) {
            throw new IllegalStateException("please setCallBack method Call first");
        }

        // The views are looked up on each call to show, so the inflated layout must contain every
        // id used below, or the setText calls fail on null.
        final EditText pwdInput = (EditText) customView.findViewById(R.id.pwd_et);

        /* 设置要显示的数据 */
        TextView buyerName = (TextView) customView.findViewById(R.id.tv_buyer_hint);
        TextView countTime = (TextView) customView.findViewById(R.id.tv_buyer_time);
        TextView way = (TextView) customView.findViewById(R.id.tv_way);
        TextView payNum = (TextView) customView.findViewById(R.id.tv_money_hint);

        // Name and amount get fixed labels prefixed, while way and time are shown as given.
        buyerName.setText("名称：" + orderInfo.buyerName);
        payNum.setText("金额：" + orderInfo.money);
        way.setText(orderInfo.way);
        countTime.setText(orderInfo.time);
        errorText = (TextView) customView.findViewById(R.id.error_message);
        pwdInput.addTextChangedListener(new ErrorClearWatcher(this));

        promptDialog = new MyPromptDialog(context);
        promptDialog.hideTitleLayout();
        promptDialog.setCustomView(customView);
        promptDialog.setNeedCloseInput();
        promptDialog.setNeedDismissDialog(false);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setConfirmButtonText(R.string.ok_btn);
        promptDialog.setCancelButtonText(R.string.cancel_str);
        promptDialog.setClickListener(new PwdConfirmListener(this, pwdInput));
        promptDialog.showDialog();
    }

    /**
     * Holds the four display strings, which only show reads. A null name or amount prints as the
     * text null after its label, while a null way or time leaves that view empty.
     */
    public static final class OrderInfo {
        String buyerName;
        String money;
        String way;
        String time;

        public OrderInfo(String buyerName, String money, String way, String time) {
            this.buyerName = buyerName;
            this.money = money;
            this.way = way;
            this.time = time;
        }
    }
}
