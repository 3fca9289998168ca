/*
 * Phone binding screen. start passes the server-issued credential in as "data" and launches the
 * screen for a result with request code 2. onClick serves both the get-code view and the submit
 * button: it validates the phone first, then sends it with the credential as "uuid" either to the
 * SMS code endpoint or, together with the typed code, to the bind check endpoint. A sent code is
 * handled by CodeSentListener; the bind result goes to CheckPhoneBindResponseListener, which also
 * receives the phone and the credential.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.security.CheckPhoneBindModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CountDownTextView;

import java.util.HashMap;

/**
 * 绑定手机：输入手机号、获取并填写短信验证码后绑定（data为服务器给的绑定凭据）。
 */
public class PhoneBindActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit;
    EditText codeEdit;
    CountDownTextView countDownView;
    String data;

    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra("data", data);
        // Request code 2 is how the calling activity recognises this screen's result in
        // onActivityResult.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.bind_phone_title);
        // Read once here; every request from onClick puts it under "uuid", so a missing extra is
        // sent as null.
        data = getIntent().getStringExtra("data");
        phoneEdit = (EditText) findViewById(R.id.bind_phone_edit);
        codeEdit = (EditText) findViewById(R.id.bind_code_edit);
        countDownView = (CountDownTextView) findViewById(R.id.bind_get_code);
    }

    @Override
    public void bindListener() {
        countDownView.setOnClickListener(this);
        findViewById(R.id.bind_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clicks validate the phone first, so even asking for a code needs a valid number; an
        // empty field shows phone_is_null and sends nothing.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ShowUtils.showToast(this, R.string.phone_is_null);
            return;
        }
        if (!Utils.isTel(phone)) {
            ShowUtils.showToast(this, R.string.phone_invalid);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("uuid", data);
        // The dialog is shown before branching, so any early return after this point has to hide
        // it, as the empty-code branch does.
        showWaitingDialog();
        if (v.getId() == R.id.bind_get_code) {
            getDataFromServer(1, ServerUrl.URL_GET_MSG_CODE, params, QBDataModel.class,
                    new CodeSentListener(this), mErrorListener);
        } else {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                // Hides the dialog shown above; without this it would stay up with no request
                // pending.
                hideWaitingDialog();
                ShowUtils.showToast(this, R.string.verify_code_empty);
                return;
            }
            params.put("code", code);
            getDataFromServer(1, ServerUrl.URL_CHEACK_BIND_MOBILE, params, CheckPhoneBindModel.class,
                    new CheckPhoneBindResponseListener(this, phone, data), mErrorListener);
        }
    }

    /**
     * Runs when the code request succeeds: it hides the waiting dialog and hands off to
     * PhoneBindDialogCallback.onSuccess without reading the response body.
     */
    static final class CodeSentListener implements com.android.volley.Response.Listener {
        final PhoneBindActivity activity;

        CodeSentListener(PhoneBindActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            new PhoneBindDialogCallback(activity).onSuccess();
        }
    }
}
