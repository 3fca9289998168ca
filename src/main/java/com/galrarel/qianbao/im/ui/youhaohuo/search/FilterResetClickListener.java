/*
 * Unchecks every source option in the filter grid, empties both price fields and sets minPrice and
 * maxPrice to 0. It does not reload the list, close the popup or change fragment.source. The
 * cleared choices take effect only when confirm is tapped later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

import java.util.Iterator;

final class FilterResetClickListener
    implements android.view.View.OnClickListener
{

    final ShopListFragment fragment;
    final EditText minPriceEdit;
    final EditText maxPriceEdit;

    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        for(Iterator<FilterInfo> iterator = fragment.filterInfos.iterator(); iterator.hasNext();)
        {
            FilterInfo filterinfo = iterator.next();
            filterinfo.setCheck(false);
        }

        fragment.filterAdapter.notifyDataSetChanged();
        fragment.minPrice = 0;
        fragment.maxPrice = 0;
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
    }

    FilterResetClickListener(ShopListFragment fragment, EditText minPriceEdit, EditText maxPriceEdit)
    {
        this.fragment = fragment;
        this.minPriceEdit = minPriceEdit;
        this.maxPriceEdit = maxPriceEdit;
    }
}
