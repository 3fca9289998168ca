/*
 * Friend request screen. launch packs the target user id and source code into the intent. initData
 * reads them back, closes at once when the id is empty, and pre-fills the greeting with the user's
 * display name. The send menu item posts friend_ids, source and msg to IM_ADD_FRIENDS behind a
 * waiting dialog. Success toasts, sets RESULT_OK and closes; failures go to
 * AddFriendErrorListener.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * "加为好友": sends a friend request with a short greeting to the user in "userId"; "source" tells
 * the server where the two met. Opened from user pages, nearby gifts, contact sync and friend
 * requests.
 */
public class AddFriendActivity extends BaseActivity {

    private EditText messageEdit;
    private String userId;
    private int sourceCode;

    public static void launch(Activity activity, String userId, int sourceCode, int requestCode) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("source", sourceCode);
        // Zero or a negative code means the caller wants no result, so a plain start is used and
        // the RESULT_OK set later is not delivered to anyone.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_friend_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("好友验证");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the id that onOptionsItemSelected matches to send the request.
        MenuItem send = menu.add(0, 1, 1, "发送");
        MenuItemCompat.setShowAsAction(send, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case 1:
                sendRequest();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        messageEdit = (EditText) findViewById(R.id.add_friend_message);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userId");
        // A missing source defaults to 0 and is sent as "0".
        sourceCode = getIntent().getIntExtra("source", 0);
        // Without a target there is nothing to send, so the screen closes before the greeting is
        // built.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        String self = HomeUserInfo.getInstance().getShowNameForSns();
        // The greeting is "我是" plus the display name; for example, a user shown as ABC gets
        // "我是ABC", and with no name the field starts empty.
        messageEdit.setText(TextUtils.isEmpty(self) ? "" : "我是" + self);
        // The cursor moves to the end so that typing extends the greeting.
        messageEdit.setSelection(messageEdit.getText().length());
    }

    private void sendRequest() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("friend_ids", userId);
        params.put("source", String.valueOf(sourceCode));
        // The message is trimmed and may be empty; it is sent either way.
        params.put("msg", messageEdit.getText().toString().trim());
        showWaitingDialog();
        // 1 matches Volley's Request.Method.POST.
        getDataFromServer(1, ServerUrl.IM_ADD_FRIENDS, params, QBDataModel.class,
                new Response.Listener() {
                    @Override
                    public void onResponse(Request request, Object response) {
                        hideWaitingDialog();
                        ShowUtils.showToast(mContext, getString(R.string.chat_add_friend_success));
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new AddFriendErrorListener(this));
    }
}
