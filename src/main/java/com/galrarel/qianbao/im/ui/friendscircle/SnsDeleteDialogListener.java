/*
 * Confirms a feed deletion from a MySelectedDialog. Of its four callbacks only itemButtonClick
 * acts, and only the first button asks the header's activity to delete the feed identified by
 * value.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 朋友圈头部 - 删除确认弹窗监听器。
 * <p/>
 * 触发流程：<br/>
 * <ol>
 *   <li>{@link #itemButtonClick} - index=0 时调用 {@code headerView.activity.deleteFeed(value)}。</li>
 * </ol>
 */
final class SnsDeleteDialogListener implements MySelectedDialog.ClickListener {
    final SnsDetailHeaderView headerView;
    final String value; // 传给 deleteFeed 的参数

    SnsDeleteDialogListener(SnsDetailHeaderView headerView, String value) {
        this.headerView = headerView;
        this.value = value;
    }

    @Override
    public final void radioButtonClick(View v, int position, DialogItemContent itemContent) {
        // 不处理
    }

    @Override
    public final void backKeyClick(DialogInterface dlg) {
        // 不处理
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不处理
    }

    @Override
    public final void itemButtonClick(View clickedView, int index, DialogItemContent itemContent) {
        // Index 0 with a non-null activity is the only path that deletes. Button index 1, or a
        // null activity, leaves the feed untouched.
        if (index == 0 && headerView.activity != null) {
            // 位置 0 → 删除
            headerView.activity.deleteFeed(value);
        }
    }
}
