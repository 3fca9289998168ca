/*
 * Finishes a successful step-three registration: it records analytics and a location risk event,
 * saves the user locally, shows the server's message, then posts the new name and password on the
 * EventBus and opens the login screen. The user, name and password are the ones given to the
 * constructor.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.event.RegisterEvent;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import de.greenrobot.event.EventBus;

final class Step3RegisterSuccessListener implements Response.Listener {
    final RegisterStep3Page page;
    final UserItem user;
    final String userName;
    final String password;

    Step3RegisterSuccessListener(RegisterStep3Page page, UserItem user, String userName, String password) {
        this.page = page;
        this.user = user;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onResponse(Request request, Object obj) {
        // The response is cast to QBStringDataModel; its data goes both to Qianbao3Part.onRegister
        // and into the risk report as the second argument.
        QBStringDataModel qbstringdatamodel = (QBStringDataModel)obj;
        Qianbao3Part.onEvent(page.mContext, page.getString(R.string.umeng_string_0003060));
        Qianbao3Part.onRegister(qbstringdatamodel.getData());
        // The risk report uses the user's name, an empty third argument and the tag postReg.
        RiskManager.getInstance(QianbaoApplication.getInstance()).reportLocationEvent(user.getName(), qbstringdatamodel.getData(), "", "postReg");
        // Same AnalyCommand event as the failure listener, but with a null error.
        AnalyCommand.onEvent(1, request, null);
        UserShareedpreference.saveUser(page.mContext, user);
        ShowUtils.showToast(qbstringdatamodel.getMessage());
        page.hideWaitingDialog();
        // Hand the new credentials to the login screen
        RegisterEvent registerevent = new RegisterEvent();
        registerevent.userName = userName;
        registerevent.pwd = password;
        // A plain EventBus post reaches only subscribers registered at this moment, so a login
        // screen started on the next line sees the event only if it was already registered.
        EventBus.getDefault().post(registerevent);
        // The step-three page serves as the context that starts the login screen.
        LoginActivity.start(page);
    }
}
