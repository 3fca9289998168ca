/*
 * Handles the two buttons of the template-choosing screen's empty view. A retry calls the
 * activity's loadTemplates again, and the no-data button opens FreightTemplateActivity with no
 * template passed.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class FreightTemplateChooseEmptyListener implements EmptyViewLayout.ButtonClickListener
{
    final FreightTemplateChooseActivity activity;

    FreightTemplateChooseEmptyListener(FreightTemplateChooseActivity activity)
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
