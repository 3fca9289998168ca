/*
 * Unchecks every filter in the filter popup of PhotoShopListActivity and redraws the list. The
 * activity's category and products are not touched here, so the cleared choice only takes effect
 * through the confirm button.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

import java.util.Iterator;

final class ClearFilterClickListener implements View.OnClickListener {

    final PhotoShopListActivity activity;

    ClearFilterClickListener(PhotoShopListActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final Iterator<FilterInfo> iterator = activity.filterList.iterator();
        while (iterator.hasNext()) {
            iterator.next().setCheck(false);
        }
        activity.filterAdapter.notifyDataSetChanged();
    }
}
