/*
 * Shows one recommended goods item in a RecyclerView. The constructor finds the image, name and
 * price views once, and bind fills them from a SearchRecommandInfo each time the holder is reused.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class GoodsViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SimpleDraweeView image;
    private TextView nameText;
    private TextView priceText;

    public GoodsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        image = itemView.findViewById(R.id.iv_goods_image);
        nameText = itemView.findViewById(R.id.tv_goods_name);
        priceText = itemView.findViewById(R.id.tv_goods_price);
    }

    public void bind(SearchRecommandInfo info) {
        image.setController(FrescoImageControllerFactory.gifSupportInstance(info.getImgUrl()));
        nameText.setText(info.getName());
        // The price's string form is appended after a yuan sign as is, with no formatting or
        // rounding, so a price of 12.5 shows as ¥12.5.
        priceText.setText("¥" + info.getPrice());
    }
}
