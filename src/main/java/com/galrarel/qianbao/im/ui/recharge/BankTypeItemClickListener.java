/*
 * Applies a pick from the supported-bank dialog. The tapped position indexes the activity's
 * supportBankList, and the bank found there becomes selectedBank. The card type label then shows
 * that bank's name and switches to a new colour, and the dialog closes.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;
import com.galrarel.qianbao.im.ui.recharge.dialog.SupportBankDialog;

final class BankTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeAddBankActivity activity;
    final SupportBankDialog dialog;

    BankTypeItemClickListener(RechargeAddBankActivity activity, SupportBankDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must lie within supportBankList, which the supported-bank response fills;
        // otherwise get throws.
        this.activity.selectedBank = ((RechargeSupportBank) this.activity.supportBankList.get(position));
        TextView bankTypeText = (TextView) this.activity.findViewById(R.id.bank_card_type);
        bankTypeText.setText(this.activity.selectedBank.getBankName() + "储蓄卡");
        bankTypeText.setTextColor(-10066322);
        this.dialog.dismiss();
    }
}
