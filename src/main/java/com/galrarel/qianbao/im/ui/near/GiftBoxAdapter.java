/*
 * List adapter for the gifts held in a gift box. It shows one row per GiftBox with the gift's
 * icon, name and unused count, and draws a full-width underline on the last row only. Gifts whose
 * exchange type is 0 also get a mark. The whole list is supplied through setBoxes, which also
 * refreshes the view.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.Gift;
import com.galrarel.qianbao.im.model.near.GiftBox;

import java.util.ArrayList;

public final class GiftBoxAdapter extends BaseAdapter {

    public static final class GiftViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView count;
        public ImageView notExchangeMark;
        public View lineFoot;
        public View lineFootMatchpatch;
    }

    /**
     * Null until setBoxes runs, and getCount reads it directly, so setBoxes must be called before
     * the list asks for its count.
     */
    private ArrayList<GiftBox> boxes;
    private LayoutInflater inflater;
    private Context context;
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    public GiftBoxAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setBoxes(ArrayList<GiftBox> boxes) {
        // The list is kept by reference. GiftBoxResponseListener passes activity.giftBoxes itself,
        // so this adapter and the activity share one list.
        this.boxes = boxes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return boxes.size();
    }

    @Override
    public Object getItem(int position) {
        return boxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup container) {
        GiftViewHolder holder;
        if (cv == null) {
            // Inflated without a parent; the holder is stored as the view's tag for reuse.
            cv = inflater.inflate(R.layout.giftbox_item, null);
            holder = new GiftViewHolder();
            holder.icon = (ImageView) cv.findViewById(R.id.giftIcon);
            holder.name = (TextView) cv.findViewById(R.id.gift_name);
            holder.count = (TextView) cv.findViewById(R.id.gift_cnt);
            holder.lineFoot = cv.findViewById(R.id.line_foot);
            holder.lineFootMatchpatch = cv.findViewById(R.id.line_foot_matchpatch);
            holder.notExchangeMark = (ImageView) cv.findViewById(R.id.not_exchange);
            cv.setTag(holder);
        } else {
            holder = (GiftViewHolder) cv.getTag();
        }

        GiftBox giftBox = boxes.get(position);
        Gift gift = giftBox.getGift();
        imageFetcher.loadImage(gift.getGiftIcon(), holder.icon, null);
        holder.name.setText(gift.getGiftName());
        // Shows the unused count, for example " × 3".
        holder.count.setText(" × " + giftBox.getUnUsedNum());

        // 最后一项使用通栏下划线
        if (boxes.size() - 1 == position) {
            holder.lineFoot.setVisibility(View.GONE);
            holder.lineFootMatchpatch.setVisibility(View.VISIBLE);
        } else {
            holder.lineFoot.setVisibility(View.VISIBLE);
            holder.lineFootMatchpatch.setVisibility(View.GONE);
        }

        // 是否可兑换
        if (gift.getGift_exchange_type() == 0) {
            // Exchange type 0 shows the not-exchangeable mark; every other value hides it.
            holder.notExchangeMark.setVisibility(View.VISIBLE);
        } else {
            holder.notExchangeMark.setVisibility(View.GONE);
        }

        return cv;
    }

}
