/*
 * Lays out the join fee choices as a row of gold markers joined by line segments.
 * onCreateViewHolder sizes each connecting line from the parent's width and the number of amounts.
 * onBindViewHolder hides the line before the first item, shows the fill line after the last, and
 * marks selectedPosition with the gold icon. Taps go to GoldItemClickListener, which updates
 * selectedPosition and rebinds every item.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jungly.gridpasswordview.Util;
import com.galrarel.qianbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销加入费用选择适配器
 */
public final class GoldAmountAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted amount. It starts at the first item and is updated on tap by
     * GoldItemClickListener.
     */
    public int selectedPosition = 0;
    OnIndexSelectedListener selectListener;
    Context context;
    private List<Float> amounts = new ArrayList<>();
    private int itemWidth = 0;

    public GoldAmountAdapter(Context context) {
        this.context = context;
    }

    public final void setAmounts(List<Float> amounts) {
        this.amounts = amounts;
        this.notifyDataSetChanged();
    }

    public final void setSelectListener(OnIndexSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final int getItemCount() {
        return this.amounts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // At most five items share the width; with fewer amounts the count equals the list size.
        int SPAN_COUNT = 5;
        int size = this.amounts.size();
        if (size <= SPAN_COUNT) {
            SPAN_COUNT = size;
        }
        int rightPadding = Util.dp2px(this.context, 15 * 2 + 5);
        int widthPixels = viewGroup.getWidth() - rightPadding;

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.distribution_join_fee_item, null, false);
        View line = view.findViewById(R.id.item_line);
        // The available width is split into count minus one gaps. For example, 8 amounts give a
        // count of 5, so a 975 px width gives 243.75, which rounds up to 244.
        double ceil = widthPixels * 1.0 / (SPAN_COUNT - 1);
        itemWidth = (int) Math.ceil(ceil);
        // With a single amount the gap count is zero, so this computed width is not applied and
        // the line keeps its inflated size.
        if (this.amounts.size() >= 2) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, Util.dp2px(context, 25));
            line.setLayoutParams(layoutParams);
        }
        return new GoldViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoldViewHolder itemHolder = (GoldViewHolder) holder;
        if (position == 0) {
            itemHolder.line.setVisibility(View.GONE);
        } else {
            itemHolder.line.setVisibility(View.VISIBLE);
        }

        if (position == this.selectedPosition) {
            itemHolder.goldImage.setImageResource(R.drawable.icon_distribution_gold);
        } else {
            itemHolder.goldImage.setImageResource(R.drawable.distribution_yellow_round);
        }
        // Only the last item shows its fill line.
        if (position == amounts.size() - 1) {
            itemHolder.fillLine.setVisibility(View.VISIBLE);
        } else {
            itemHolder.fillLine.setVisibility(View.GONE);
        }
        itemHolder.goldLayout.setOnClickListener(new GoldItemClickListener(this, position));
    }

    static final class GoldViewHolder extends RecyclerView.ViewHolder {
        View line = null;
        View fillLine = null;
        View goldLayout = null;
        ImageView goldImage = null;

        public GoldViewHolder(View itemView) {
            super(itemView);
            goldImage = (ImageView) itemView.findViewById(R.id.item_gold_left_image);
            goldLayout = itemView.findViewById(R.id.item_gold_layout);
            line = itemView.findViewById(R.id.item_line);
            fillLine = itemView.findViewById(R.id.view_fill_line);
        }
    }
}
