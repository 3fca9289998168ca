/*
 * Retry handler for the fragment's empty layout. A button click puts the layout into state 1, then
 * asks the fragment to load its income data again.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class EmptyRetryListener implements EmptyLayout.OnButtonClickListener
{
    final PersonalAssetsFragment fragment;

    EmptyRetryListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, int j)
    {
        fragment.emptyLayout.setState(1);
        fragment.loadIncomeData();
    }
}
