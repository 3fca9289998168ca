/*
 * Marks a tapped row as the chosen freight template. The adapter only stores the position, so
 * notifyDataSetChanged must follow it for the visible rows to be redrawn from the new selection.
 */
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
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
    }
}
