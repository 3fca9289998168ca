/*
 * List adapter for choosing up to six products. Each row shows a checked or unchecked icon based
 * on whether its product is in selected. A click runs a GoodsToggleListener that changes selected,
 * updates the icon and calls SelectionListener. The reminder dialog built in the constructor is
 * shown by that listener when a seventh product is picked, and DismissClickListener closes it.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;

import java.util.ArrayList;

public final class GoodsSelectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LiveGoods> goods;
    /**
     * Package-private so GoodsToggleListener can change it; membership uses LiveGoods.equals
     * through contains and remove.
     */
    ArrayList<LiveGoods> selected;

    SelectionListener listener;
    Dialog dialog;

    public GoodsSelectAdapter(Context context, ArrayList<LiveGoods> goods) {
        this.selected = new ArrayList<>();
        this.context = context;
        this.goods = goods;
        // The reminder dialog is built once here and reused, with DismissClickListener on its
        // button. Its message states the six-item limit enforced in GoodsToggleListener.
        dialog = DialogFactory.showReminderDialog(context, "您最多只可以推荐6件商品", "确定", new DismissClickListener(this));
    }

    /**
     * Keeps the caller's list itself, so later toggles change that same list; rows are not
     * refreshed here.
     */
    public final void setSelected(ArrayList<LiveGoods> selected) {
        this.selected = selected;
    }

    public final ArrayList<LiveGoods> getSelected() {
        return selected;
    }

    @Override
    public final int getCount() {
        return goods.size();
    }

    @Override
    public final Object getItem(int position) {
        return getGoods(position);
    }

    private LiveGoods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectGoodsViewHolder goodsViewHolder;

        // A new row is inflated without a parent and its child views are cached in a holder stored
        // as the tag.
        if (convertView == null) {
            goodsViewHolder = new SelectGoodsViewHolder();
            convertView = View.inflate(context, R.layout.item_live_goods, null);
            goodsViewHolder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            goodsViewHolder.checkBox = (ImageView) convertView.findViewById(R.id.iv_choose);
            goodsViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            goodsViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(goodsViewHolder);
        } else {
            goodsViewHolder = (SelectGoodsViewHolder) convertView.getTag();
        }

        LiveGoods goods = getGoods(position);

        Glide.with(context)
                .load(goods.getMainImg())
                .placeholder(R.drawable.choose_pic_moren)
                .error(R.drawable.choose_pic_moren)
                .centerCrop()
                .into(goodsViewHolder.image);

        goodsViewHolder.nameText.setText(goods.getSpuName());
        goodsViewHolder.priceText.setText(TextFormatter.formatPrice(goods.getViewPriceYuan()));

        ImageView checkBox = goodsViewHolder.checkBox;
        // The icon comes from membership in selected each time, so a recycled row never keeps
        // another product's check state.
        checkBox.setImageResource(selected.contains(goods) ? R.drawable.choose_button_selected : R.drawable.choose_button_normal);
        // A new listener per bind captures this row's current product and icon, so clicks on a
        // recycled row toggle the product it now shows.
        convertView.setOnClickListener(new GoodsToggleListener(this, goods, checkBox));

        return convertView;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public static final class SelectGoodsViewHolder {
        public ImageView image;
        public ImageView checkBox;
        public TextView nameText;
        public TextView priceText;
    }
}
