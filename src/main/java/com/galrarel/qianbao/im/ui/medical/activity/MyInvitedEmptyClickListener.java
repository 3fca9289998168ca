/*
 * Makes both buttons of the invited-list empty view, load-failed and no-data, retry by calling
 * loadInvitedList again; which button was pressed makes no difference.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class MyInvitedEmptyClickListener implements EmptyViewLayout.ButtonClickListener{
    final MyInvitedListActivity activity;
    MyInvitedEmptyClickListener(MyInvitedListActivity myInvitedListActivity){activity = myInvitedListActivity;}

    @Override
    public final void loadFailClickListener(View v) {
        activity.loadInvitedList();
    }

    @Override
    public final void noDataClickListener(View v) {
        activity.loadInvitedList();
    }
}
