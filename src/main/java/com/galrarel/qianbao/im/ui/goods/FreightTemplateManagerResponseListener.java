/*
 * Handles a successful template-list response on the manager screen. It stores the list, sets
 * canAddTemplate to true and invalidates the options menu. It then either shows the empty view's
 * no-data state with a string resource or tells the adapter to redraw.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.FreightTemplateList;

final class FreightTemplateManagerResponseListener
    implements com.android.volley.Response.Listener
{
    final FreightTemplateManagerActivity activity;

    FreightTemplateManagerResponseListener(FreightTemplateManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        FreightTemplateList list = (FreightTemplateList)obj;
        activity.templates = list.getFreightTemplateArrayList();
        activity.canAddTemplate = true;
        activity.supportInvalidateOptionsMenu();
        if (activity.templates.isEmpty())
        {
            activity.emptyView.setState(2, -1, activity.getString(R.string.delivery_address_empty));
            return;
        } else
        {
            // The adapter is only notified here and is not handed the new list, so it must read
            // its rows from activity.templates.
            activity.adapter.notifyDataSetChanged();
            return;
        }
    }
}
