package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.widget.AdapterView;

final class FreightTemplateChooseItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FreightTemplateChooseActivity activity;

    FreightTemplateChooseItemClickListener(FreightTemplateChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Selection lives in the adapter; the list must be redrawn so the checked row updates,
        // hence the notify call.
        activity.adapter.setSelectedPosition(i);
        activity.adapter.notifyDataSetChanged();
    }
}
