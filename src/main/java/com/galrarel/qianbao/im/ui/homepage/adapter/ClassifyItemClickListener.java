/*
 * Click handler shared by every classify row. It reads the position stored under tag_position at
 * bind time and reports the position, the item, and whether it differs from the current selection
 * to the adapter's listener.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class ClassifyItemClickListener implements View.OnClickListener {
    final  SearchClassifyAdapter adapter;

    ClassifyItemClickListener(SearchClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Object tagPosition = v.getTag(R.id.tag_position);
        if (tagPosition instanceof Integer) {
            int position = (int) tagPosition;
            if (adapter.listener != null) {
                adapter.listener.onClassifyClick(position, adapter.getItem(position), adapter.selectedPosition != position);
            }
        }
    }
}
