/*
 * Tapping an account row hands that row's UserItem to LoginActivity.handleUserItem with FALSE; the
 * delete callback passes TRUE for the same handler.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.login.UserItem;

/**
 * 点选登录页账号列表里的账号：填入并登录（删除模式下不响应）。
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    UserItemClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While delete mode is on, taps are dropped before the item is read.
        if (activity.userAdapter.getDeleteMode().booleanValue()) {
            return;
        }
        LoginActivity.handleUserItem(activity, (UserItem) activity.userAdapter.getItem(position), Boolean.FALSE);
    }
}
