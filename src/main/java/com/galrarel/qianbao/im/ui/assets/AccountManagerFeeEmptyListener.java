/*
 * Both buttons of the fee screen's empty-state layout do the same thing. Each switches the
 * activity's pull-to-refresh view to pull-from-start mode and then starts a refresh, so a failed
 * or empty load is retried through the normal refresh path.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class AccountManagerFeeEmptyListener
  implements EmptyViewLayout.ButtonClickListener
{
  final AccountManagerFeeActivity activity;

  AccountManagerFeeEmptyListener(AccountManagerFeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void loadFailClickListener(View view)
  {
    this.activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.activity.refreshView.setRefreshing();
  }

  @Override
  public final void noDataClickListener(View view)
  {
    this.activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.activity.refreshView.setRefreshing();
  }
}
