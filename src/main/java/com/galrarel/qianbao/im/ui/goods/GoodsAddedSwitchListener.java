/*
 * Toggles a goods price row between an editable amount and a fixed text resource. When the switch
 * turns on, input is limited to 9 characters and the field is cleared. When it turns off, the
 * filters are removed, the field is locked with R.string.goods_price_mianyi and the
 * converted-amount line is hidden.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.InputFilter;
import android.view.View;

import com.galrarel.qianbao.R;

final class GoodsAddedSwitchListener
    implements GoodsPropertyView.PropertyTextClickListener
{
    final GoodsAddedActivity activity;
    final GoodsPropertyView propertyView;

    GoodsAddedSwitchListener(GoodsAddedActivity activity, GoodsPropertyView propertyView)
    {
        this.activity = activity;
        this.propertyView = propertyView;
    }

    @Override
    public final void onSwitchClick()
    {
        boolean flag = propertyView.getSwitchState();
        // The state read before the flip decides the branch. Flag false means the switch has just
        // been turned on.
        propertyView.setSwitchState(flag ^ true);
        if (!flag)
        {
            // LengthFilter(9) rejects typed or pasted input that would make the text longer than 9
            // characters.
            propertyView.setEditPropertyFilter(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(9)
            });
            propertyView.setEditPropertyText("");
            propertyView.setEditPropertyTextEnable(true);
            return;
        } else
        {
            // The filters are cleared before the resource text is set, so the length limit cannot
            // cut that text short.
            propertyView.setEditPropertyFilter(new InputFilter[0]);
            propertyView.setEditPropertyText(R.string.goods_price_mianyi);
            propertyView.setEditPropertyTextEnable(false);
            propertyView.setOtherViewVisibility(View.INVISIBLE);
            return;
        }
    }

    @Override
    public final void onTextClick()
    {
    }
}
