/*
 * Single-text row used at the head and foot of a goods list; bind picks one of two fixed captions
 * from the GoodsHeaderFooter value.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;

public final class GoodsHeaderFooterHolder extends RecyclerView.ViewHolder {

    private TextView titleText;

    public GoodsHeaderFooterHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.text);
    }

    public void bind(GoodsHeaderFooter goodsHeaderFooter) {
        // The caption depends only on the enum value; no other data reaches this row.
        switch (goodsHeaderFooter) {
            case HEADER:
                titleText.setText("猜你喜欢");
                break;
            case FOOTER:
                titleText.setText("已经到底啦");
                break;
        }
    }

}
