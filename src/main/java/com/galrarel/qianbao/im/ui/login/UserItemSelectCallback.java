/*
 * When the adapter reports a deleted account, passes that item to LoginActivity.handleUserItem
 * with TRUE, where a plain row tap passes FALSE.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.model.login.UserItem;

/**
 * 登录页账号列表里删除了一个账号。
 */
final class UserItemSelectCallback implements AccountListAdapter.AccountDeleteCallback {
    final LoginActivity activity;

    UserItemSelectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountDelete(UserItem item) {
        LoginActivity.handleUserItem(activity, item, Boolean.TRUE);
    }
}
