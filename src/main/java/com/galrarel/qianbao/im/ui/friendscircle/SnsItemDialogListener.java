/*
 * Acts on the report dialog for a feed. Only the first button of the MySelectedDialog calls the
 * header activity's reportFeed with firstValue; the radio, back-key and list-item callbacks are
 * empty.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 朋友圈头部 - 举报操作弹窗监听器。
 * <p/>
 * <ol>
 *   <li>{@link #itemButtonClick} - index=0 时调用 {@code headerView.activity.reportFeed(firstValue)}。</li>
 *   <li>其他 ClickListener 方法均为空实现。</li>
 * </ol>
 */
final class SnsItemDialogListener implements MySelectedDialog.ClickListener {
    final SnsDetailHeaderView headerView;
    /**
     * Fixed at construction in argument order. itemButtonClick forwards firstValue to reportFeed.
     */
    final String firstValue, secondValue, thirdValue;

    SnsItemDialogListener(SnsDetailHeaderView headerView,
                          String firstValue, String secondValue, String thirdValue) {
        this.headerView = headerView;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void radioButtonClick(View v, int position, DialogItemContent itemContent) {
        // 不处理
    }

    @Override
    public final void backKeyClick(DialogInterface dlg) {
        // 返回键不处理
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不处理
    }

    @Override
    public final void itemButtonClick(View clickedView, int index, DialogItemContent itemContent) {
        // Index 0 with a non-null activity is the only path that reports. Any other button index,
        // or a null activity, has no effect.
        if (index == 0 && headerView.activity != null) {
            // 位置 0 → 举报
            headerView.activity.reportFeed(firstValue);
        }
    }
}
