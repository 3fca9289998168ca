/*
 * Handles a successful template-list response on the choosing screen. It stores the returned list
 * in the activity's templates field and asks the activity to rebuild its list from that field.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.model.goods.FreightTemplateList;

final class FreightTemplateChooseResponseListener
    implements com.android.volley.Response.Listener
{
    final FreightTemplateChooseActivity activity;

    FreightTemplateChooseResponseListener(FreightTemplateChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        // Volley hands the result over as a plain Object, so a response of any other type fails
        // here with a ClassCastException.
        FreightTemplateList list = (FreightTemplateList)obj;
        activity.templates = list.getFreightTemplateArrayList();
        activity.refreshList();
    }
}
