/*
 * Handles the card-type dialog on the security check screen. Tapping an item button first checks
 * through SecurityBindingChecker that a mobile number is bound, and only then runs AddCardCallback
 * to open the add-card screen. Plain item clicks, radio-button clicks and the back key do nothing.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 安全体检页“绑定银行卡”的卡类型选择：先确认已绑定手机，再去添加储蓄卡（0）或信用卡（1）。
 */
final class BindingDialogClickListener implements MySelectedDialog.ClickListener {
    final SecurityDetectActivity activity;

    BindingDialogClickListener(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemButtonClick(View view, int position, DialogItemContent content) {
        // The position goes on unchanged; AddCardCallback maps 0 to one card type and anything
        // else to the other.
        new SecurityBindingChecker(activity).ensureMobileBound(new AddCardCallback(activity, position),
                R.string.binding_permission_tips);
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void radioButtonClick(View view, int position, DialogItemContent content) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
