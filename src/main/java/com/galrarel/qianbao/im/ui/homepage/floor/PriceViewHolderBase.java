/*
 * Base for product holders that show a price; formatPrice turns a price string into styled RMB
 * text sized by the common 16 font dimension.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;

import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 价格展示
 */
public class PriceViewHolderBase extends RecyclerView.ViewHolder implements HomepageFloorTypes {
    private BaseActivity activity;

    public PriceViewHolderBase(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    protected final Spannable formatPrice(String price) {
        // Because price is a String, String.valueOf(Object) is chosen, so a null price reaches the
        // formatter as the text "null" instead of throwing.
        return Utils.formatRMBWithSymbol(String.valueOf(price), true, activity.getResources().getDimensionPixelSize(com.galrarel.qianbao.R.dimen.common_font_size_16), 0, false);
    }
}
