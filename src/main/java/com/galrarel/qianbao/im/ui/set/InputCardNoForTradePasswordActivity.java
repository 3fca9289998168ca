/*
 * One step in recovering the payment password: the user types a bank card number, it is posted as
 * "cardNo", and a successful reply opens SetNewPasswordForTradePasswordActivity and closes this
 * screen. It is reached after email verification and after the security questions are answered.
 * Empty input is stopped with a toast before any request, and failures go to mErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * 找回支付密码：输入已绑定银行卡的卡号核对身份，通过后设置新的支付密码。
 */
public class InputCardNoForTradePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText cardEdit;

    /**
     * A plain start with no extras; this screen needs no input from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InputCardNoForTradePasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_card_no;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.input_card_no_title);
        cardEdit = (EditText) findViewById(R.id.card_no_edit);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.card_no_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String cardNo = cardEdit.getText().toString().trim();
        // Only emptiness is checked here; the length and format of the number are left to the
        // server.
        if (TextUtils.isEmpty(cardNo)) {
            ShowUtils.showToast(this, R.string.input_card_no_empty);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardNo", cardNo);
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_GET_CARD_NO, params, QBDataModel.class, new CheckedListener(this), mErrorListener);
    }

    static final class CheckedListener implements com.android.volley.Response.Listener {
        final InputCardNoForTradePasswordActivity activity;

        CheckedListener(InputCardNoForTradePasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            // This screen finishes after the next step starts, so going back from the new-password
            // screen skips it.
            activity.hideWaitingDialog();
            SetNewPasswordForTradePasswordActivity.start(activity);
            activity.finish();
        }
    }
}
