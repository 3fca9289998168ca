/*
 * Item-click handler for the bank list in SupportBankListFragment. It returns the tapped
 * SupportBank to the calling screen as the "select" extra with RESULT_OK, then finishes the host
 * activity.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.recharge.SupportBankList.SupportBank;

/**
 * 列表的点击事件
 *
 */
final class SupportBankItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属的fragment
     */
    final SupportBankListFragment fragment;

    /**
     * 列表的点击事件
     * @param fragment 所属的fragment
     */
    SupportBankItemClickListener(SupportBankListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 列表的点击事件
     * @param parent parent
     * @param view view
     * @param position position
     * @param id id
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = fragment.getActivity();
        // A fragment that is already detached from its activity ignores the click.
        if (activity == null) {
            return;
        }
        // position indexes banks directly, as the adapter's getView does. The bank used is
        // whatever setIsDebitCard returns, given the fragment's refreshOnCreate flag, which is
        // true only after enableRefreshOnCreate.
        SupportBank supportBank = ((SupportBank) fragment.banks.get(position)).setIsDebitCard(fragment.refreshOnCreate);
        // protocol holds the last string passed to showBanks, which is null after a failed load.
        supportBank.setProtocol(fragment.protocol);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("select", supportBank));
        activity.finish();
    }
}
