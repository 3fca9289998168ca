/*
 * Confirmation screen for merchant authentication. It shows the bound mobile, real name and ID
 * code from the HomeUserInfo singleton and submits the request once confirmed. If any of the three
 * is empty at setup, it shows a waiting dialog, asks QianBaoService to refresh the user info, and
 * waits for HomeUserInfoReceiver to call onRequestOk or onRequestError, both of which hide the
 * dialog. ConfirmClickListener checks the shown fields before calling submitMerchantAuth, and
 * MerchantAuthResponseListener handles the reply.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.receiver.HomeUserInfoReceiver;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class AuthInfoConfirmActiviy extends BaseActivity
    implements HomeUserInfoReceiver.HomeUserInfoListener
{
	TextView authButton;
	
	TextView idCodeView;
	
	TextView nameView;
	
	TextView phoneView;
	
	HomeUserInfoReceiver userInfoReceiver;

    public AuthInfoConfirmActiviy()
    {
    }

    /**
     * Copies the singleton's current values into the three views. Both setup and onRequestOk use
     * it, so the views show whatever the singleton holds at that moment.
     */
    private void bindUserInfo()
    {
        HomeUserInfo homeuserinfo = HomeUserInfo.getInstance();
        phoneView.setText(homeuserinfo.getBindingMobile());
        nameView.setText(homeuserinfo.getRealName());
        idCodeView.setText(homeuserinfo.getIdCode());
    }

    public final void submitMerchantAuth()
    {
        // MerchantAuthResponseListener hides this waiting dialog on success, and the shared
        // mErrorListener is passed for failure.
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_AUTH_MERCHANT, QBStringDataModel.class, new MerchantAuthResponseListener(this), mErrorListener);
    }

    @Override
    public void bindListener()
    {
        authButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.auth_info_confirm;
    }

    @Override
    public void initViews(Context context, View view)
    {
        mActionBar.setTitle(R.string.confirm_info);
        phoneView = (TextView)findViewById(R.id.phone);
        nameView = (TextView)findViewById(R.id.name);
        idCodeView = (TextView)findViewById(R.id.id_code);
        authButton = (TextView)findViewById(R.id.auth);
        userInfoReceiver = new HomeUserInfoReceiver(this);
        // The receiver is registered before any refresh is requested below, so the reply to that
        // refresh has a listener. It is unregistered and cleared in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(userInfoReceiver, HomeUserInfoReceiver.createIntentFilter());
        HomeUserInfo homeuserinfo = HomeUserInfo.getInstance();
        if (TextUtils.isEmpty(homeuserinfo.getBindingMobile()) || TextUtils.isEmpty(homeuserinfo.getRealName()) || TextUtils.isEmpty(homeuserinfo.getIdCode()))
        {
            showWaitingDialog();
            QianBaoService.refreshHomeUserInfo(false);
            // A wallet_changed broadcast also goes out locally. In this branch the views stay
            // empty until onRequestOk fills them.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wallet_changed"));
            return;
        } else
        {
            bindUserInfo();
            return;
        }
    }

    @Override
    protected void onDestroy()
    {
        if (userInfoReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestError()
    {
        ShowUtils.showToast("\u7F51\u7EDC\u9519\u8BEF");
        hideWaitingDialog();
    }

    @Override
    public final void onRequestOk()
    {
        hideWaitingDialog();
        bindUserInfo();
    }
}
