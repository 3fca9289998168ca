/*
 * Shows why and since when an account is restricted from logging in. start() passes the user name
 * as an extra. initViews shows the name and finds the two text views. initData posts the name to
 * the detail URL, and the nested listeners fill in the reason and time, or show a toast on
 * failure. Both listeners hide the waiting dialog that initData opened.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.BlackUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.HashMap;

/**
 * 账号被限制登录（服务器返回9901）：显示限制原因和时间。
 */
public class LoginBlackUserActivity extends BaseActivity {

    /**
     * Package-private so the static nested listeners can set the text.
     */
    TextView reasonView;

    TextView timeView;

    /**
     * The "userName" extra is read twice, once for display and once as the request parameter.
     */
    public static void start(Activity activity, String userName) {
        Intent intent = new Intent(activity, LoginBlackUserActivity.class);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_black_user;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.login_black_title);
        ((TextView) findViewById(R.id.black_user_name)).setText(getIntent().getStringExtra("userName"));
        reasonView = (TextView) findViewById(R.id.black_reason);
        timeView = (TextView) findViewById(R.id.black_time);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", getIntent().getStringExtra("userName"));
        // The dialog is shown before the request starts. The response listener and the error
        // listener each hide it, so it never stays open.
        showWaitingDialog();
        // Method 1 is Volley's POST. The response is parsed into BlackUserInfo.
        getDataFromServer(1, ServerUrl.URL_CHECK_BLACK_USER_DETAIL, params, BlackUserInfo.class,
                new DetailListener(this), new DetailErrorListener(this));
    }

    /**
     * Holds the activity explicitly because the class is static, so it has no outer reference.
     */
    static final class DetailListener implements Response.Listener<BlackUserInfo> {
        private final LoginBlackUserActivity activity;

        DetailListener(LoginBlackUserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Request<?> request, BlackUserInfo info) {
            activity.hideWaitingDialog();
            // A null body leaves the reason and time fields blank.
            if (info != null) {
                activity.reasonView.setText(info.getLockReason());
                activity.timeView.setText(info.getCreateDateTime());
            }
        }
    }

    static final class DetailErrorListener implements Response.ErrorListener {
        private final LoginBlackUserActivity activity;

        DetailErrorListener(LoginBlackUserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(Request<?> request, VolleyError error) {
            activity.hideWaitingDialog();
            // The page stays open with empty fields. There is no automatic retry.
            Toast.makeText(activity, "获取限制信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
