/*
 * Shows recommended products as cards in a RecyclerView, one SearchRecommandInfo per card, all
 * built from a single layout. Binding fills the title, price, rebate text, source logo and a
 * square image, then wires three listeners. The card body opens the item's link, the find-similar
 * label opens a similar-items screen, and the close icon sends a dislike with the bind-time
 * position. All three listeners reach the package-visible context field through the adapter.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class SearchRecommendAdapter extends RecyclerView.Adapter {
    Context context;
    private List<SearchRecommandInfo> items;
    private LayoutInflater inflater;
    private int itemWidth;

    public SearchRecommendAdapter(Context context, List<SearchRecommandInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Screen width minus DpUtils.a(context, 20.0F), a smaller argument than the shop adapters
        // use; half of this value is the image side.
        itemWidth = ScreenUtils.getScreenWidth(context) - com.android.huxq17.circlecornerlayout.DpUtils.a(context, 20.0F);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecommendViewHolder mHolder = (RecommendViewHolder) holder;
        final SearchRecommandInfo recommendInfo = items.get(position);
        mHolder.titleView.setText(recommendInfo.getName());
        // The price string is shown as given, with no scaling or formatting.
        mHolder.priceView.setText("¥" + recommendInfo.getPrice());
        mHolder.rebateView.setText(recommendInfo.getRebateValue());
        // INVISIBLE keeps the rebate text's space, so the card layout does not shift when the
        // value is empty or null.
        mHolder.rebateView.setVisibility(TextUtils.isEmpty(recommendInfo.getRebateValue()) ? View.INVISIBLE : View.VISIBLE);

        // Any other source clears the logo, so a recycled row never shows the previous item's
        // logo.
        if ("tmall".equals(recommendInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        } else if ("taobao".equals(recommendInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_taobao);
        } else if ("jd".equals(recommendInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_jd);
        } else {
            mHolder.sourceIcon.setImageDrawable(null);
        }

        mHolder.iconView.setController(FrescoImageControllerFactory.gifSupportInstance(recommendInfo.getImgUrl()));
        // The square size is set on every bind, not only in one mode. RelativeLayout params mean
        // the image's parent must be a RelativeLayout.
        mHolder.iconView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth / 2, itemWidth / 2));

        mHolder.rootLayout.setOnClickListener(new RecommendStoreClickListener(this, recommendInfo));
        mHolder.findLikeView.setOnClickListener(new RecommendSimilarClickListener(this, recommendInfo));
        // Passes the adapter position as of this bind, not one looked up at click time.
        mHolder.closeIcon.setOnClickListener(new RecommendCloseClickListener(this, recommendInfo, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied and
        // RecyclerView gives the row its default layout params.
        return new RecommendViewHolder(inflater.inflate(R.layout.stuff_item_home_template_two_child, null));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    final class RecommendViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView titleView;
        private TextView priceView;
        private SimpleDraweeView iconView;
        private TextView rebateView;
        private TextView findLikeView;
        private ImageView sourceIcon;
        private ImageView closeIcon;

        public RecommendViewHolder(View view) {
            super(view);

            rootLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
            titleView = (TextView) view.findViewById(R.id.goods_title);
            priceView = (TextView) view.findViewById(R.id.goods_price);
            iconView = (SimpleDraweeView) view.findViewById(R.id.goods_icon);
            rebateView = (TextView) view.findViewById(R.id.tv_coin_page);
            findLikeView = (TextView) view.findViewById(R.id.tv_find_like);
            sourceIcon = (ImageView) view.findViewById(R.id.iv_from);
            closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        }
    }
}
