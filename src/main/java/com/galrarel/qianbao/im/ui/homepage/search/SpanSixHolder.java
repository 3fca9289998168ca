/*
 * GoodsViewHolder variant whose only change is returning 6 from getStatType; all binding is
 * inherited.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.ui.homepage.holder.GoodsViewHolder;

public final class SpanSixHolder extends GoodsViewHolder {

    public SpanSixHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected int getStatType() {
        return 6;
    }
}
