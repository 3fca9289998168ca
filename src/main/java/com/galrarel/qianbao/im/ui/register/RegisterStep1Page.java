/*
 * First registration screen, where the user enters a mobile number. The number is checked locally,
 * then by the server, and is then used to request an image code. The chain runs onClick, then
 * PhoneCheckResponseListener, requestImageCode and ImageCodeResponseListener, and ends in
 * goNextStep, which opens step two with the typed number. The protocol link opens the protocol
 * page in BaseHtmlActivity.
 */
package com.galrarel.qianbao.im.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;

/**
 * <p/>
 * 描述:注册页面1
 * <p/>
 */
public class RegisterStep1Page extends RegisterBasePage {

    @Bind(R.id.name_ed)
    MyEditText nameEd;

    @Bind(R.id.reg_protocal)
    TextView regProtocal;

    @Bind(R.id.next_bt)
    Button nextBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that it applies when the content view
        // is built. Utils.isMX2 picks a separate background theme.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context context, View view) {
        ButterKnife.bind(this);
        setTitle("");
        nameEd.setCustomIcon(R.drawable.icon_login_delet1);
    }

    @Override
    public void bindListener() {
        nameEd.setFocusable(true);
        nameEd.setFocusableInTouchMode(true);
        nameEd.requestFocus();
        // Caps input at 11 characters, which matches the 11 characters that step two makes bold as
        // the number.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        nameEd.setFilters(filters);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_1_step;
    }


    @OnClick(R.id.next_bt)
    public void onClick() {
        String phone = nameEd.getEditableText().toString();
        // An invalid number only shows a toast; no request is sent and no waiting dialog appears.
        if (!CheckUtil.isMobileNO2(phone)) {
            ShowUtils.showToast(mContext, mContext.getString(R.string.tel_no_format_err_str));
        } else {
            showWaitingDialog();
            HashMap<String, String> args = new HashMap<>();
            args.put("username", phone);
            getDataFromServer(1, ServerUrl.URL_CHECK_REG_TEL_VALID, args, QBStringDataModel.class,
                    new PhoneCheckResponseListener(this, phone),
                    new RegisterStep1ErrorListener(this));
        }
    }

    @Override
    protected final void goNextStep() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterStep2Page.class);
        // The number is read again from the field, not taken from the listener's copy. So an edit
        // made while the requests were running is what step two receives.
        intent.putExtra("tel", nameEd.getEditableText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.reg_protocal)
    public void onProtocalClick() {
        Intent intent = new Intent(mContext, BaseHtmlActivity.class);
        intent.putExtra("url", ServerUrl.URL_PROTOCOL);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
