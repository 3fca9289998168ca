/*
 * Lists the accounts stored on the device through SwitchAccountAdapter and lets the user log in
 * again as one of them or, in edit mode, remove one. The edit button flips editMode and pushes it
 * into the adapter, and the adapter's selection callback ends in onAccountSelected with an
 * isDelete flag. Deleting writes straight to AccountStore and refreshes the list. Selecting
 * cancels pending requests and opens LoginActivity for a result under requestCode; a successful
 * result closes this screen, and any other outcome reloads the adapter's current user.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.AccountStore;
import com.galrarel.qianbao.im.ui.login.LoginActivity;

/**
 * 切换账号：列出本机登录过的账号，点选即以该账号重新登录；也可添加新账号或删除账号。
 */
public class SwitchAccountActivity extends BaseActivity {

    /**
     * Request code for the login started from onAccountSelected, matched again in
     * onActivityResult.
     */
    public static final int requestCode = 1101;

    SwitchAccountAdapter adapter;

    /**
     * Starts false; the adapter only learns the value through toggleEditMode.
     */
    private boolean editMode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchAccountActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.switch_account);
        ListView listView = (ListView) findViewById(R.id.account_list);
        adapter = new SwitchAccountAdapter(this, new SwitchAccountSelectListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.add_account).setOnClickListener(new SwitchAccountAddClickListener(this));
        findViewById(R.id.edit_account).setOnClickListener(new EditClickListener(this));
    }

    final void toggleEditMode() {
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    /** 选中账号：以它重新登录；删除账号：从账号列表里去掉 */
    static void onAccountSelected(SwitchAccountActivity activity, UserItem userItem, boolean isDelete) {
        if (isDelete) {
            AccountStore store = AccountStore.getInstance(activity);
            store.removeUser(userItem);
            // Saved and then redrawn; no login is started for a deleted account.
            store.save();
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // 切换前取消当前账号的请求
        QianbaoApplication.getInstance().getRequestQueue().cancelAll(new SwitchAccountFilter(activity));
        // The simple class name is passed as the source tag, and the outcome comes back to
        // onActivityResult below.
        LoginActivity.startForResultWithUser(activity, SwitchAccountActivity.class.getSimpleName(), userItem, requestCode);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Any other outcome, including a cancelled login or a different request code, keeps the
        // screen open and reloads the adapter's current user.
        if (reqCode == requestCode && resultCode == RESULT_OK) {
            finish();
        } else {
            adapter.reloadCurrentUser();
        }
    }

    static final class EditClickListener implements View.OnClickListener {
        private final SwitchAccountActivity activity;

        EditClickListener(SwitchAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.toggleEditMode();
        }
    }
}
