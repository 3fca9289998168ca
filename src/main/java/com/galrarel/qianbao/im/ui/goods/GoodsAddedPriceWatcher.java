/*
 * Watches a price field on the goods-editing screen and keeps the property view's secondary text
 * in step with it. Only afterTextChanged does anything.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

final class GoodsAddedPriceWatcher
    implements TextWatcher
{
    final GoodsAddedActivity activity;
    final GoodsPropertyView view;

    GoodsAddedPriceWatcher(GoodsAddedActivity activity, GoodsPropertyView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Shows the RMB equivalent of the entered price
        if (TextUtils.isEmpty(editable))
        {
            // An empty field hides the secondary text and resets it to a zero amount, so an old
            // value is not shown when the line is next made visible.
            view.setOtherViewVisibility(View.INVISIBLE);
            view.setOtherViewContent((new StringBuilder("折合 ")).append(activity.getString(R.string.rmb, new Object[] {
                Integer.valueOf(0)
            })).toString());
        } else
        if (view.getSwitchState())
        {
            // The text is converted by convertQianBao2RMB, wrapped in a BigDecimal and then
            // formatted. If the converted string is not a plain decimal, the BigDecimal
            // constructor throws NumberFormatException. When the switch is off and the text is not
            // empty, nothing changes.
            view.setOtherViewContent((new StringBuilder("折合 ")).append(activity.getString(R.string.rmb)).append(Utils.formatMoney(new BigDecimal(Utils.convertQianBao2RMB(editable.toString())))).toString());
            view.setOtherViewVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
