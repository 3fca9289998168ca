/*
 * Binds one similar item into a tile: the image, name, price with a ¥ prefix, rebate and source
 * icon, and makes the whole tile open the item. Unlike SearchRecommendHolder, it takes its width
 * from ScreenUtil.getWidth() and resizes the image only for position 1, so every other position
 * keeps its XML size.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 相似商品
 */
public final class SimilarProductHolder extends RecyclerView.ViewHolder {
    private LinearLayout   root;
    private SimpleDraweeView image;
    private TextView         nameView;
    private TextView         priceView;
    private ImageView        sourceIcon;
    private TextView         rebateView;
    /**
     * Package-private so SimilarProductClickListener can launch with it.
     */
    Context          context;
    /**
     * Width from ScreenUtil.getWidth() minus DpUtils.a(context, 20.0F), fixed at construction.
     */
    private int itemWidth;

    public SimilarProductHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        itemWidth = ScreenUtil.getWidth()-com.android.huxq17.circlecornerlayout.DpUtils.a(this.context, 20.0F);
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_goods_image);
        nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
        priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
        sourceIcon = (ImageView) itemView.findViewById(R.id.iv_goods_source);
        rebateView = (TextView) itemView.findViewById(R.id.tv_coin_page);
        root = (LinearLayout)itemView.findViewById(R.id.ll_root);
    }

    public void bind(SearchRecommandInfo info,int position) {
        image.setController(FrescoImageControllerFactory.gifSupportInstance(info.getImgUrl()));
        nameView.setText(info.getName());
        priceView.setText("¥" + info.getPrice());
        rebateView.setText(info.getRebateValue());
        // TextUtils.isEmpty also covers null, and INVISIBLE keeps the rebate's space so the tile
        // keeps its height.
        if (TextUtils.isEmpty(info.getRebateValue())){
            rebateView.setVisibility(View.INVISIBLE);
        }else {
            rebateView.setVisibility(View.VISIBLE);
        }
        // Unknown sources show no icon.
        if ("tmall".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        } else if ("taobao".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_taobao);
        } else if ("jd".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_jd);
        } else {
            sourceIcon.setImageDrawable(null);
        }

        //对图片进行宽高设置
        if (position == 1) {
            image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 2, itemWidth/2));
        }

        // Replaced on each bind so a recycled tile opens its current item.
        root.setOnClickListener(new SimilarProductClickListener(this,info));

    }
}
