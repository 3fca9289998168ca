/*
 * Binds one recommended item into a card: a square image, name, price, rebate and source icon,
 * plus three tap targets for find-similar, close and the whole card. The image side is half of
 * itemSize, which is computed once per holder from the screen width. Each bind replaces all three
 * listeners, so a recycled holder acts only on its current item and position.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * recommend along with search
 */
public final class SearchRecommendHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView icon;
    private TextView         titleView;
    private TextView         priceView;
    private TextView         rebateView;
    private TextView         likeView;
    private ImageView        sourceIcon;
    private ImageView closeButton;
    private RelativeLayout   root;
    /**
     * Package-private so the three listeners can start activities and API calls with it.
     */
    Context  context;
    /**
     * Screen width from ScreenUtils minus DpUtils.a(context, 20.0F), fixed at construction.
     */
    private int itemSize;

    public SearchRecommendHolder(View view, Context context) {
        super(view);
        this.context = context;
        itemSize = ScreenUtils.getScreenWidth(context) - com.android.huxq17.circlecornerlayout.DpUtils.a(context, 20.0F);
        root = (RelativeLayout) view.findViewById(R.id.ll_root);
        icon = (SimpleDraweeView) view.findViewById(R.id.goods_icon);
        titleView = (TextView) view.findViewById(R.id.goods_title);
        priceView = (TextView) view.findViewById(R.id.goods_price);
        rebateView = (TextView) view.findViewById(R.id.tv_coin_page);
        likeView = (TextView) view.findViewById(R.id.tv_find_like);
        sourceIcon = (ImageView) view.findViewById(R.id.iv_from);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
    }

    public void bind(SearchRecommandInfo info, int position) {
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(info.getImgUrl()));
        // Source icons cover only "tmall", "taobao" and "jd". Any other source shows no icon.
        if ("tmall".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        } else if ("taobao".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_taobao);
        } else if ("jd".equals(info.getSource())) {
            sourceIcon.setImageResource(R.drawable.stuff_icon_logo_jd);
        } else {
            // Clearing the drawable matters on a recycled holder, which would otherwise keep the
            // previous item's source icon.
            sourceIcon.setImageDrawable(null);
        }

        // Gives the icon a square side of itemSize / 2 using integer division, so an itemSize of
        // 1021 gives 510 by 510. The new RelativeLayout params carry no rules, so any rules the
        // XML gave the icon are dropped.
        icon.setLayoutParams(new RelativeLayout.LayoutParams(itemSize/2, itemSize/2));
        titleView.setText(info.getName());
        priceView.setText("¥" + info.getPrice());
        rebateView.setText(info.getRebateValue());
        // TextUtils.isEmpty also covers null. INVISIBLE, not GONE, keeps the rebate's space so the
        // layout does not shift.
        if (TextUtils.isEmpty(info.getRebateValue())){
            rebateView.setVisibility(View.INVISIBLE);
        }else {
            rebateView.setVisibility(View.VISIBLE);
        }

        likeView.setOnClickListener(new FindLikeClickListener(this, info));
        // The position is captured now, so the close listener passes this value, not the holder's
        // position at tap time.
        closeButton.setOnClickListener(new CloseClickListener(this, info, position));
        root.setOnClickListener(new ProductClickListener(this, info));
    }

}
