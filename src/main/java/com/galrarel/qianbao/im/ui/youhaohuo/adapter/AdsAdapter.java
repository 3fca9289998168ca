/*
 * Binds a list of StuffModeluAdsInfo goods into fixed-width RecyclerView cards that show name,
 * image, price, rebate and a source logo. Each bind attaches three listeners built around this
 * adapter and the bound item. The card opens the item link and logs a stat under pageName. The
 * like button opens a similar-goods screen. The close button asks the dislike API to drop the
 * item. The items list is held by reference, so AdsDeleteCallback removes entries from it directly
 * and then refreshes this adapter.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class AdsAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so the click listeners and AdsDeleteCallback can read it and remove from it;
     * it is the caller's own list, not a copy.
     */
    List<StuffModeluAdsInfo> items;
    Context context;
    /**
     * Page name sent to StuffStatistics on card clicks; it stays null until setPageName is called.
     */
    String pageName;
    private LayoutInflater inflater;
    private int itemWidth; // item 的宽度

    public AdsAdapter(Context context, List<StuffModeluAdsInfo> items, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdsItemHolder viewHolder = (AdsItemHolder) holder;
        final StuffModeluAdsInfo ads = items.get(position);
        viewHolder.title.setText(ads.getName());
        viewHolder.icon.setController(FrescoImageControllerFactory.gifSupportInstance(ads.getImgUrl()));
        // The currency sign is prefixed to whatever getPrice returns, e.g. a price of 12.5 shows
        // as ¥12.5.
        viewHolder.price.setText("¥" + ads.getPrice());
        viewHolder.rebate.setText(ads.getRebateValue());
        // INVISIBLE rather than GONE keeps the rebate's space when the value is null or empty, so
        // the card layout does not shift between items.
        viewHolder.rebate.setVisibility(TextUtils.isEmpty(ads.getRebateValue()) ? View.INVISIBLE : View.VISIBLE);
        // The close button is hidden on every bind here, although a delete listener is still set
        // on it below.
        viewHolder.closeButton.setVisibility(View.GONE);

        // Only these three sources set a logo. Any other source clears the logo left by the
        // previous binding of a recycled view.
        if ("tmall".equals(ads.getSource())) {
            viewHolder.sourceLogo.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        } else if ("taobao".equals(ads.getSource())) {
            viewHolder.sourceLogo.setImageResource(R.drawable.stuff_icon_logo_taobao);
        } else if ("jd".equals(ads.getSource())) {
            viewHolder.sourceLogo.setImageResource(R.drawable.stuff_icon_logo_jd);
        } else {
            viewHolder.sourceLogo.setImageDrawable(null);
        }
        // Listeners are rebuilt on every bind so a recycled holder acts on the item it now shows;
        // the delete listener also keeps the bind-time position.
        viewHolder.root.setOnClickListener(new AdsLinkClickListener(this, ads));
        viewHolder.likeButton.setOnClickListener(new AdsFindLikeClickListener(this, ads));
        viewHolder.closeButton.setOnClickListener(new AdsDeleteClickListener(this, ads, position));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.stuff_item_home_template_two_child, parent, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Replaces the layout's width with the constructor's itemWidth; the params exist because
        // inflate received the parent with attachToRoot false.
        params.width = itemWidth;
        return new AdsItemHolder(itemView);
    }


    final class AdsItemHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView price;
        private TextView rebate;//返利
        private TextView likeButton;
        private SimpleDraweeView icon;
        private LinearLayout root;
        private ImageView sourceLogo;
        private ImageView closeButton;

        public AdsItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.goods_title);
            price = (TextView) itemView.findViewById(R.id.goods_price);
            rebate = (TextView) itemView.findViewById(R.id.tv_coin_page);
            likeButton = (TextView) itemView.findViewById(R.id.tv_find_like);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.goods_icon);
            root = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            sourceLogo = (ImageView) itemView.findViewById(R.id.iv_from);
            closeButton = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

}
