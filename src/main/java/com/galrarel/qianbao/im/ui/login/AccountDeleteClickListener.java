/*
 * Deletes one account row when its delete button is tapped: drops the entry at the bound position
 * from the adapter's store, reports the removed account to the delete callback if one is set, then
 * redraws the list.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.login.UserItem;

final class AccountDeleteClickListener
    implements android.view.View.OnClickListener
{

    final int position;
    final UserItem item;
    final AccountListAdapter adapter;

    AccountDeleteClickListener(AccountListAdapter adapter, int position, UserItem item)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        adapter.accountData.remove(position);
        if (adapter.deleteListener != null)
        {
            AccountListAdapter.AccountDeleteCallback callback = adapter.deleteListener;
            Boolean.valueOf(true);
            callback.onAccountDelete(item);
        }
        // Redrawing rebinds every row, so each row gets a new listener holding its index after the
        // removal.
        adapter.notifyDataSetChanged();
    }
}
