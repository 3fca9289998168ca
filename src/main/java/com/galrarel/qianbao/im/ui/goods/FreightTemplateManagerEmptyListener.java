/*
 * Handles the two buttons of the manager screen's empty view. A retry calls loadTemplates again,
 * and the no-data button opens FreightTemplateActivity with no template and the same 0x1050
 * argument as the choosing screen.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class FreightTemplateManagerEmptyListener implements EmptyViewLayout.ButtonClickListener
{
    final FreightTemplateManagerActivity activity;

    FreightTemplateManagerEmptyListener(FreightTemplateManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view)
    {
        activity.loadTemplates();
    }

    @Override
    public final void noDataClickListener(View view)
    {
        FreightTemplateActivity.launch(activity, null, 0x1050);
    }
}
