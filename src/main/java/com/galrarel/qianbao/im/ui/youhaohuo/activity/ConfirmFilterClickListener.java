/*
 * Applies the filters chosen in the popup of PhotoShopListActivity. It joins the params of the
 * checked filters into the activity's category, reloads the products and then closes the popup.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

final class ConfirmFilterClickListener implements View.OnClickListener {

    final PhotoShopListActivity activity;

    ConfirmFilterClickListener(PhotoShopListActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final StringBuilder builder = new StringBuilder();
        for (FilterInfo filterInfo : activity.filterList) {
            if (filterInfo.isCheck()) {
                builder.append(filterInfo.getParams() + ",");
            }
        }
        activity.category = builder.toString();
        // Drops the trailing comma, so checked params "a" and "b" give "a,b," and then "a,b". With
        // nothing checked the string is empty, and category becomes null rather than an empty
        // string.
        if (activity.category.length() > 0) {
            activity.category = activity.category.substring(0,
                    activity.category.length() - 1);
        } else {
            activity.category = null;
        }
        activity.refreshProducts();
        activity.filterPopup.dismiss();
    }
}
