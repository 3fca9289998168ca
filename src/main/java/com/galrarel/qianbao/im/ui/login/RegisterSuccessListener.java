/*
 * Completes a successful registration. It records the analytics events and passes the response
 * data to the register tracker. It saves the registered user to preferences and shows the server
 * message. It then closes the screen with RESULT_OK and the new credentials.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

final class RegisterSuccessListener
    implements com.android.volley.Response.Listener
{

    final String password;
    final String username;
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity, String username, String password)
    {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        QBStringDataModel model = (QBStringDataModel)obj;
        Qianbao3Part.onEvent(activity.mContext, activity.getString(R.string.umeng_string_0003060));
        Qianbao3Part.onRegister(model.getData());
        // The null error marks this as a success, matching the type 1 that RegisterFailListener
        // sends with an error.
        AnalyCommand.onEvent(1, request, null);
        // The user saved is the activity's registeredUser; it is not built from the username and
        // password held here.
        UserShareedpreference.saveUser(activity.mContext, activity.registeredUser);
        ShowUtils.showToast(model.getMessage());
        activity.hideWaitingDialog();
        Intent intent = new Intent();
        // The caller reads the credentials from the "u" and "p" extras when the result is
        // RESULT_OK.
        intent.putExtra("u", username);
        intent.putExtra("p", password);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
