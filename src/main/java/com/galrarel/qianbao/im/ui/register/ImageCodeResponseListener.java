/*
 * Handles the reply to the image-code request that RegisterBasePage.requestImageCode starts. The
 * reply's data string chooses one of three paths. An absolute URI is taken as a captcha image
 * address and shown in a dialog whose success callback moves the page on. Any other non-empty text
 * is sent on as the image code in a request for the SMS code. An empty string only closes the
 * waiting dialog.
 */
package com.galrarel.qianbao.im.ui.register;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;

import java.util.HashMap;

final class ImageCodeResponseListener implements Response.Listener {
    final RegisterBasePage page;
    final String tel;
    final boolean isVoice;

    ImageCodeResponseListener(RegisterBasePage page, String phone, boolean isVoice) {
        super();
        this.page = page;
        this.tel = phone;
        this.isVoice = isVoice;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        String url = ((QBStringDataModel) response).getData();
        if(!TextUtils.isEmpty(url)) {
            // Uri.isAbsolute is true only when the string has a scheme. So an address such as an
            // http URL opens the dialog, while a bare code string goes to the else branch.
            if(Uri.parse(url).isAbsolute()) {
                // 返回图片地址时,弹出图片验证码对话框
                this.page.hideWaitingDialog();
                RegisterBasePage registerBasePage = this.page;
                String phone = this.tel;
                boolean isVoice = this.isVoice;
                AlertDialogUtil.getInstance().showImageCodeAlertDialog(registerBasePage, phone, "",
                        AppConfig.typeTwo, AppConfig.roleTwo,
                        new ImageCodeDialogCallback(registerBasePage, isVoice), url, isVoice);
            }
            else {
                RegisterBasePage registerBasePage = this.page;
                String phone = this.tel;
                String type = AppConfig.typeTwo;
                String codeType = AppConfig.roleTwo;
                String imageCode = url;
                boolean isVoice = this.isVoice;
                // On this path the waiting dialog is not hidden; it is shown again and stays up
                // for the SMS-code request, whose listeners close it.
                registerBasePage.showWaitingDialog();

                HashMap<String, String> map = new HashMap<>();

                map.put("username", phone);
                map.put("nameType", type);
                map.put("codeType", codeType);
                map.put("imageCode", imageCode);
                map.put("isVoice", String.valueOf(isVoice));

                registerBasePage.getDataFromServer(1, ServerUrl.URL_GET_MSG_CODE, map,
                        QBStringDataModel.class, new SmsCodeResponseListener(registerBasePage, isVoice),
                        new SmsCodeErrorListener(registerBasePage));
            }
        }
        else {
            this.page.hideWaitingDialog();
        }
    }
}
