/*
 * Fills list rows for live-room products: image, name, formatted price and a buy button. Rows
 * reuse their looked-up views through a GoodsViewHolder kept in the row's tag. The buy button's
 * tag holds the product URL, and the adapter is its click listener. onClick forwards that URL to
 * the GoodsClickListener.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public final class GoodsAdapter extends BaseAdapter implements View.OnClickListener {
    private List<LiveGoods> goods;
    private Context context;

    private GoodsClickListener listener;

    public GoodsAdapter(Context context) {
        this.context = context;
        this.goods = new ArrayList<>();
    }

    public final void setListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list and refreshes the rows; a null list makes
     * addAll throw.
     */
    public final void setGoods(List<LiveGoods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return goods.size();
    }

    @Override
    public final Object getItem(int index) {
        return goods.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;

        // Inflates and looks up child views only for a new row; a recycled row returns its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_good, parent, false); // load layout
            holder = new GoodsViewHolder(); // initial holder
            holder.image = (ImageView) convertView.findViewById(R.id.good_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.good_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.good_price);
            // Kept as a plain View, since only its tag and click listener are used.
            holder.buyButton = convertView.findViewById(R.id.good_buy);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        LiveGoods good = (LiveGoods) getItem(position);

        // setup views
        // good image
        Glide.with(context)
                .load(good.getMainImg())
                .placeholder(R.drawable.choose_pic_moren)
                .error(R.drawable.choose_pic_moren)
                .into(holder.image);

        // name
        holder.nameText.setText(good.getSpuName());

        // price
        holder.priceText.setText(TextFormatter.formatPrice(good.getViewPriceYuan()));

        // buy
        holder.buyButton.setTag(good.getProductUrl()); // save product url for open goods web page
        // Tag and listener are set on every bind, so a recycled row opens the URL of the product
        // it now shows.
        holder.buyButton.setOnClickListener(this); // set click listener for buy button

        return convertView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The URL goes to the listener only when the click is not too rapid, the button has a tag
        // and a listener is registered. The tag is turned into a String with String.valueOf.
        if (!RapidClickGuard.isRapidClick() && v.getTag() != null && listener != null) {
            listener.onGoodsClick(String.valueOf(v.getTag())); // input goods web page url
        }
    }

    public interface GoodsClickListener {
        void onGoodsClick(String url);
    }

    /**
     * Child views of one inflated row, looked up once and reused on every rebind.
     */
    static final class GoodsViewHolder {
        private ImageView image;
        private TextView nameText;
        private TextView priceText;
        private View buyButton;
    }
}
