/*
 * Both empty-view button callbacks do the same thing: they restart from page one through
 * loadPage(true), which resets pageIndex to 1 before requestData runs.
 */
package com.galrarel.qianbao.im.ui.cooya.base.fragment;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class ReloadClickListener implements EmptyViewLayout.ButtonClickListener {

    final DetailsBaseFragment fragment;

    
    ReloadClickListener(DetailsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadFailClickListener(View v) {
        fragment.loadPage(true);
    }

    @Override
    public final void noDataClickListener(View v) {
        fragment.loadPage(true);
    }

}
