/*
 * Applies the filter popup's choices when its confirm control is tapped. The checked FilterInfo
 * entries are joined into ShopListFragment.source, and the two price fields are parsed into
 * minPrice and maxPrice. Coupon mode is then switched off, page 1 is reloaded and the popup is
 * closed. Everything is written straight into the fragment's package-visible fields, which
 * loadShopList reads when it builds the request.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

final class FilterConfirmClickListener
    implements android.view.View.OnClickListener
{

    final ShopListFragment fragment;
    final EditText minPriceEdit;
    final EditText maxPriceEdit;

    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        StringBuilder builder = new StringBuilder();
        // Entries are joined in list order with a comma after each one. Checking the first and
        // third options gives "taobao,jd," before the trim below.
        for(FilterInfo filterinfo : fragment.filterInfos)
        {
            if(filterinfo.isCheck())
                builder.append(filterinfo.getParams() + ",");
        }
        fragment.source = builder.toString();
        // drop the trailing comma, or clear the source when nothing is checked
        if(fragment.source.length() > 0)
            fragment.source = fragment.source.substring(0, fragment.source.length() - 1);
        else
            fragment.source = null;
        // Confirming always leaves coupon mode, even when the fragment was opened with source
        // "coupon". loadShopList then sends coupon=0.
        fragment.couponMode = 0;
        int i;
        // An empty field gives 0, meaning no bound. Text that Integer.parseInt cannot read as an
        // int also gives 0.
        if(TextUtils.isEmpty(minPriceEdit.getText().toString()))
            i = 0;
        else
            try
            {
                i = Integer.parseInt(minPriceEdit.getText().toString());
            }
            catch(NumberFormatException numberformatexception)
            {
                i = 0;
            }
        fragment.minPrice = i;
        if(TextUtils.isEmpty(maxPriceEdit.getText().toString()))
            i = 0;
        else
            try
            {
                i = Integer.parseInt(maxPriceEdit.getText().toString());
            }
            catch(NumberFormatException numberformatexception1)
            {
                i = 0;
            }
        fragment.maxPrice = i;
        // The dialog is shown before the request starts. ShopSearchResponseListener or
        // ShopListErrorListener hides it again.
        fragment.showWaitingDialog();
        fragment.loadShopList(false);
        fragment.filterPopup.dismiss();
    }

    FilterConfirmClickListener(ShopListFragment fragment, EditText minPriceEdit, EditText maxPriceEdit)
    {
        this.fragment = fragment;
        this.minPriceEdit = minPriceEdit;
        this.maxPriceEdit = maxPriceEdit;
    }
}
