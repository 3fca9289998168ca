/*
 * Reacts to the trade password options dialog. The first item button checks for a bound mobile and
 * then starts the modify flow. The second runs a mobile and authentication check and hands the
 * result to the forgot flow.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 交易密码
 * 
 */
final class TradePasswordOptionsClickListener implements MySelectedDialog.ClickListener {
    final SecurityPrivacyActivity activity;

    TradePasswordOptionsClickListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void radioButtonClick(View buttonView, int isChecked, DialogItemContent dialogItemContent) {

    }

    @Override
    public final void itemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void itemButtonClick(View view, int position, DialogItemContent dialogItemContent) {
        // Positions beyond 1 do nothing, and radio, item and back key events are ignored.
        if (position == 0) {
            // The modify path uses ensureMobileBound with its own tips text;
            // ModifyTradePasswordConfirmCallback runs once a mobile is available.
            new SecurityBindingChecker(activity).ensureMobileBound(new ModifyTradePasswordConfirmCallback(this),
                    R.string.modify_trade_password_tips);
        } else if (position == 1) {
            // The combined check gives ForgetTradePasswordCheckCallback the mobile, email and bank
            // flags at once, from which it picks the route.
            new SecurityBindingChecker(activity).checkMobileAndAuthenticated(new ForgetTradePasswordCheckCallback(this));
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {

    }
}
