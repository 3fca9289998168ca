/*
 * Binds one product row of the search results and decides which badges fit. The type passed to the
 * constructor selects the layout variant: type 2 looks up a score label and caches pixel sizes and
 * the screen width for a width check, type 3 looks up a source and score block, and other types
 * use only the shared views. bind fills the shared fields, sets a row click that opens the
 * product, then runs the step for its variant. The branch in bind must match the one in the
 * constructor, because views of the other variant are never looked up.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class GoodsItemHolder extends RecyclerView.ViewHolder {

    /**
     * Layout variant, fixed for the holder's lifetime; only 2 and 3 have extra views.
     */
    private int type;
    private View rootView;
    private SimpleDraweeView goodsIcon;
    private TextView goodsNameText;
    private TextView priceText;
    private TextView salesVolumeText;
    private TextView praiseNumText;
    private View baoquanIcon;
    private View baogouIcon;
    private View leipaiIcon;
    /**
     * Package-private so HaohuoClickListener can start activities from it.
     */
    Context context;
    private TextView haohuoText;
    private LinearLayout priceIconLayout;
    /**
     * These pixel sizes are read only for type 2 and stay zero otherwise; they feed the badge
     * width check in bind.
     */
    private int iconGap;
    private int iconMargin;
    private int baoquanWidth;
    private int haohuoReservedWidth;
    private int haohuoMargin;
    private int screenWidth;
    private RelativeLayout haohuoLayout;
    private TextView haohuoSourceText;
    private TextView haohuoScoreText;
    private TextView haohuoScoreNumText;

    public GoodsItemHolder(Context context, View itemView, int type) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.type = type;
        goodsIcon = (SimpleDraweeView) itemView.findViewById(R.id.goods_icon);
        goodsNameText = (TextView) itemView.findViewById(R.id.goods_name_tv);
        priceText = (TextView) itemView.findViewById(R.id.price_tv);
        salesVolumeText = (TextView) itemView.findViewById(R.id.sales_volume_tv);
        praiseNumText = (TextView) itemView.findViewById(R.id.praise_num_tv);
        baoquanIcon = itemView.findViewById(R.id.baoquan_icon);
        baogouIcon = itemView.findViewById(R.id.baogou_icon);
        leipaiIcon = itemView.findViewById(R.id.leipai_icon);
        // Variant lookups happen once here so bind only reads fields; a type-3 holder leaves the
        // type-2 fields null, and the other way round.
        switch (type) {
            case 2:
                haohuoText = (TextView) itemView.findViewById(R.id.tv_haohuo);
                priceIconLayout = (LinearLayout) itemView.findViewById(R.id.ll_price_icon);
                iconGap = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                iconMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
                baoquanWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_13);
                haohuoReservedWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_110);
                haohuoMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
                screenWidth = (int) DisplayMetricsUtils.getwidth();
                break;
            case 3:
                haohuoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_haohuo);
                haohuoSourceText = (TextView) itemView.findViewById(R.id.tv_haohuo_source);
                haohuoScoreText = (TextView) itemView.findViewById(R.id.tv_haohuo_score);
                haohuoScoreNumText = (TextView) itemView.findViewById(R.id.tv_haohuo_score_num);
                break;
        }
    }

    public void bind(SearProductItem searProductItem) {
        // A null item leaves the row showing whatever it last bound.
        if (searProductItem == null) {
            return;
        }
        goodsIcon.setController(FrescoImageControllerFactory.gifSupportInstance(searProductItem.getMainImg()));
        goodsNameText.setText(searProductItem.getSpuName());
        salesVolumeText.setText(context.getString(R.string.search_sales_num, searProductItem.getSalesNumAggregated()));
        praiseNumText.setText(context.getString(R.string.praise_num_with, searProductItem.getSpuThumb()));
        String price = searProductItem.getViewPrice();
        CharSequence priceCount = price;
        // Only a plain positive integer with no leading zero, such as "1999", goes through
        // formatRMBWithSymbol; "0" or "19.9" is shown as received.
        if (price.matches("^[1-9]\\d*$")) {
            priceCount = Utils.formatRMBWithSymbol(price, true, 12, 0);
        }
        priceText.setText(priceCount);
        // Badge visibility is reset on every bind so a recycled row does not keep badges from an
        // earlier item; the type-2 step below may hide two of them again.
        baoquanIcon.setVisibility(searProductItem.getCurrentLv() > 0 ? View.VISIBLE : View.GONE);
        baogouIcon.setVisibility(searProductItem.hasBaogou() ? View.VISIBLE : View.GONE);
        leipaiIcon.setVisibility(searProductItem.hasLeiPai() ? View.VISIBLE : View.GONE);

        // A new listener per bind carries the current item's id, so a recycled row opens the right
        // product.
        rootView.setOnClickListener(new ShopClickListener(searProductItem.getId()));

        switch (type) {
            case 2:
                if (searProductItem.hasHaohuo()) {
                    haohuoText.setVisibility(View.VISIBLE);
                    haohuoText.setText(searProductItem.getHaohuoScore());
                    haohuoText.setOnClickListener(new HaohuoClickListener(this, searProductItem));
                    // UNSPECIFIED specs measure each view at its natural size, independent of the
                    // current layout pass.
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    haohuoText.measure(widthSpec, heightSpec);
                    // Width left for the price line: the screen width minus a reserved block, one
                    // gap, a margin and the score label. For example, a screen of 1080, reserved
                    // 330, gap 30, margin 48 and a label of 120 leave 552.
                    int avilableWidth = screenWidth - haohuoReservedWidth - iconGap - haohuoMargin - haohuoText.getMeasuredWidth();
                    baogouIcon.measure(widthSpec, heightSpec);
                    int baogouWidth = baogouIcon.getMeasuredWidth();
                    priceText.measure(widthSpec, heightSpec);
                    // The price text and another gap come off next, plus the baoquan icon and its
                    // margin when that icon is visible.
                    int priceMarginedWidth = avilableWidth - priceText.getMeasuredWidth() - iconGap;
                    if (baoquanIcon.getVisibility() == View.VISIBLE) {
                        priceMarginedWidth -= baoquanWidth + iconMargin;
                    }
                    // Badges drop in a fixed order. If even the baogou icon does not fit, it and
                    // leipai are both hidden; otherwise leipai is hidden when less than one more
                    // baogou width remains after baogou and a margin. Continuing the example with
                    // a price of 200, baogou 60 and margin 6: 552-200-30 = 322, and 322-60-6 =
                    // 256, so both badges stay.
                    if (priceMarginedWidth < baogouWidth) {
                        baogouIcon.setVisibility(View.GONE);
                        leipaiIcon.setVisibility(View.GONE);
                    } else if (priceMarginedWidth - baogouWidth - iconMargin < baogouWidth) {
                        leipaiIcon.setVisibility(View.GONE);
                    }
                } else {
                    // The label must be hidden explicitly because the view may be reused from an
                    // item that had a score.
                    haohuoText.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Type 3 always shows the source line; only the score label and number depend on
                // hasHaohuo.
                haohuoLayout.setVisibility(View.VISIBLE);
                haohuoSourceText.setVisibility(View.VISIBLE);
                haohuoSourceText.setText(searProductItem.getFromSource());
                if (searProductItem.hasHaohuo()) {
                    haohuoScoreText.setVisibility(View.VISIBLE);
                    haohuoScoreNumText.setVisibility(View.VISIBLE);
                    haohuoScoreNumText.setText(searProductItem.getHaohuoScore());
                } else {
                    haohuoScoreText.setVisibility(View.GONE);
                    haohuoScoreNumText.setVisibility(View.GONE);
                }
                break;
        }


    }

    /**
     * Inner class so it can use the holder's context; it opens the product for the id captured at
     * bind time and passes the channel value 18 unchanged.
     */
    final class ShopClickListener implements View.OnClickListener {
        private long shopId;

        public ShopClickListener(long shopId) {
            this.shopId = shopId;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            ShoppingCartSupportActivity.openProductShareWithChannel(context, String.valueOf(shopId), 18);
        }
    }

}
