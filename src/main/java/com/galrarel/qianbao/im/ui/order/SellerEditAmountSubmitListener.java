/*
 * Holds what is needed to send an amount change once the user confirms the prompt: request params,
 * order, new total and dispatch amount. Confirm posts the params to URL_SELLER_ORDER_UPDATE and
 * expects a QBStringDataModel back. The success and error listeners read this object's fields
 * through their parent reference. Cancel and back do nothing.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 修改金额确定按钮（提交确认）
 */
final class SellerEditAmountSubmitListener implements MyPromptDialog.ClickListener {

    final SellerEditAmountActivity activity;
    final BaseActivity baseActivity;
    final JSONObject params;
    /**
     * order, amount and dispatchAmount are applied to the order only in the success listener,
     * after the server accepts the change.
     */
    final OrderDetail order;
    final BigDecimal amount;
    final String dispatchAmount;

    SellerEditAmountSubmitListener(SellerEditAmountActivity activity, BaseActivity baseActivity, JSONObject params, OrderDetail order, BigDecimal amount, String dispatchAmount) {
        this.activity = activity;
        this.baseActivity = baseActivity;
        this.params = params;
        this.order = order;
        this.amount = amount;
        this.dispatchAmount = dispatchAmount;
    }

    /**
     * OK 提交内容到服务器
     */
    @Override
    public final void confirmButtonClick(View v) {
        baseActivity.showWaitingDialog();
        // Only the JSONObject reference is kept, so changes made to params after construction and
        // before confirm are part of what gets submitted.
        baseActivity.getDataFromServer(ServerUrl.URL_SELLER_ORDER_UPDATE, params, QBStringDataModel.class, new SellerEditAmountSubmitSuccessListener(this), new SellerEditAmountSubmitErrorListener(this));
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void backKeyClick(DialogInterface view) {
    }
}
