/*
 * Opens the tapped freight template for editing on the manager screen. A template whose
 * getDefaultTemp() returns 1 only produces a toast, and any other value launches
 * FreightTemplateActivity with that template and 0x1051.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.goods.FreightTemplate;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FreightTemplateManagerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FreightTemplateManagerActivity activity;

    FreightTemplateManagerItemClickListener(FreightTemplateManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The default check reads the row from the AdapterView, but the template sent to the
        // editor comes from adapter.getTemplate with the same position, so both lookups must
        // resolve to the same item.
        FreightTemplate template = (FreightTemplate)parent.getItemAtPosition(position);
        // The default template cannot be edited
        if (template.getDefaultTemp() == 1)
        {
            ShowUtils.showToast("\u9ED8\u8BA4\u6A21\u677F\u4E0D\u53EF\u7F16\u8F91");
            return;
        } else
        {
            FreightTemplateActivity.launch(activity, activity.adapter.getTemplate(position), 0x1051);
            return;
        }
    }
}
