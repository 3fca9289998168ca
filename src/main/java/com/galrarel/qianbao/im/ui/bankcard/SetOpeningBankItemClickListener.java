/*
 * Row tap handler for the opening-bank info screen. onItemClick ignores its position and view, so
 * taps on that list have no effect.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;
import android.widget.AdapterView;

final class SetOpeningBankItemClickListener implements AdapterView.OnItemClickListener {
    final SetOpeningBankInfoActivity activity;

    SetOpeningBankItemClickListener(SetOpeningBankInfoActivity setOpeningBankInfoActivity) {
        this.activity = setOpeningBankInfoActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
