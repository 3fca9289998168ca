/*
 * Handles the bank card choice dialog. Only a tap on an item's button does anything: it runs the
 * mobile binding check and, once a mobile is bound, lets AddBankCardCallback act on the tapped
 * position.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 添加银行卡绑定对话框
 * 
 * 
 */
final class BindingPermissionDialogListener implements MySelectedDialog.ClickListener {
    final SecurityPrivacyActivity activity;

    BindingPermissionDialogListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, like itemClick and backKeyClick, so this dialog reacts only to item buttons.
     */
    @Override
    public final void radioButtonClick(View buttonView, int isChecked, DialogItemContent dialogItemContent) {
    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void itemButtonClick(View view, int position, DialogItemContent dialogItemContent) {
        // The raw position is passed on; AddBankCardCallback turns 0 into card type 1 and any
        // other position into 2.
        final int cardType = position;
        // The checker receives the callback together with the binding permission tips string as
        // its message resource.
        new SecurityBindingChecker(activity).ensureMobileBound(new AddBankCardCallback(this, cardType),
                R.string.binding_permission_tips);
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
