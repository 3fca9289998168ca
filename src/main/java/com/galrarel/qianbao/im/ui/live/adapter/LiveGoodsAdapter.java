/*
 * Binds a RecyclerView of selected goods, showing each item's main image through Glide. Taps on a
 * row become OnGoodsClickListener callbacks through GoodsClickListener. The goods list is held by
 * reference, and the item count is read from it on each call.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveGoods;

import java.util.ArrayList;

public final class LiveGoodsAdapter extends RecyclerView.Adapter {
    private ArrayList<LiveGoods> goods;
    private Context context;
    /**
     * Package-private so GoodsClickListener can read it when a tap happens; while it is null, taps
     * are ignored.
     */
    OnGoodsClickListener clickListener;

    /**
     * Swaps the backing list without notifying the RecyclerView, so a notify call is needed before
     * the rows reflect the new list.
     */
    public void setGoods(ArrayList<LiveGoods> goods) {
        this.goods = goods;
    }

    public LiveGoodsAdapter(Context context, ArrayList<LiveGoods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder good = (GoodsViewHolder) holder;

        final LiveGoods liveGoods = goods.get(position);
        // The same default picture is used while loading and on failure, so a recycled row does
        // not keep showing the previous item's image.
        Glide.with(context)
                .load(liveGoods.getMainImg())
                .placeholder(R.drawable.choose_pic_moren)
                .error(R.drawable.choose_pic_moren)
                .centerCrop()
                .into(good.ivImg);
        // A new listener on each bind ties the tap to this position's goods and replaces the one
        // left from any earlier binding of the recycled view.
        good.itemView.setOnClickListener(new GoodsClickListener(this, liveGoods));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's own params,
        // while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_selected_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;

        public GoodsViewHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(LiveGoods goods);
    }
}
