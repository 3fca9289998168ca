/*
 * Backs the distribution account list. setRows replaces the row list and addRows appends to it,
 * and both call notifyDataSetChanged so the ListView calls getView again. getView reuses an
 * inflated row through the AccountViewHolder kept in the view's tag, then fills it from the row at
 * that position. One placeholder bitmap, decoded in the constructor, is shared by all logo loads.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionAccountModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销账户列表适配器
 */
public final class AccountAdapter extends BaseAdapter {
    private ImageFetcher imageFetcher;
    private Context context;
    private LayoutInflater inflater;
    private List<DistributionAccountModel.Rows> rows = new ArrayList<>();
    /**
     * Decoded once from R.drawable.thumb_bg and shown while each non-custom task logo is fetched.
     */
    private Bitmap placeholder;

    public AccountAdapter(Context context, ImageFetcher imageFetcher) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        inflater = LayoutInflater.from(context);
        placeholder = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg);
    }

    public final void setRows(List<DistributionAccountModel.Rows> rows) {
        // A null argument becomes an empty list, so getCount and getView never see null. A
        // non-null list is kept by reference, so later addRows calls append to the caller's list.
        this.rows = rows == null ? new ArrayList<DistributionAccountModel.Rows>() : rows;
        notifyDataSetChanged();
    }

    public final void addRows(List<DistributionAccountModel.Rows> rows) {
        // Null or empty input adds nothing, but the adapter is still notified below.
        if (rows != null && rows.size() > 0) {
            this.rows.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public final long getItemId(int id) {
        // The position is the item id, so an id identifies a slot in the list rather than a
        // particular row.
        return id;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AccountViewHolder holder;
        // A null convertView means there is no recycled row: inflate one and cache its child views
        // in the tag. Otherwise the holder from that earlier inflation is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.distribution_account_item, null);
            holder = new AccountViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }

        DistributionAccountModel.Rows rowItem = rows.get(position);

        // Only the first row hides its divider, so no line appears above the top item.
        holder.divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        // Without shop data the name is cleared and the badge hidden, which also wipes values left
        // over in a recycled row.
        if (rowItem.getShopDto() != null) {
            holder.shopName.setText(rowItem.getShopDto().getShopName());
            // A badge shows only when certifyType is 1. merchantType 2 takes priority over
            // certifyLevel 2, so a row with both shows the enterprise icon. Any other certified
            // row gets the plain certification icon.
            if (rowItem.getShopDto().getCertifyType() == 1) {
                holder.shopType.setVisibility(View.VISIBLE);
                if (rowItem.getShopDto().getMerchantType() == 2) {
                    holder.shopType.setImageResource(R.drawable.icon_enterprise);
                } else if (rowItem.getShopDto().getCertifyLevel() == 2) {
                    holder.shopType.setImageResource(R.drawable.icon_gold);
                } else {
                    holder.shopType.setImageResource(R.drawable.icon_certification);
                }
            } else {
                holder.shopType.setVisibility(View.GONE);
            }
        } else {
            holder.shopName.setText("");
            holder.shopType.setVisibility(View.GONE);
        }
        // Custom free tasks pass no URL and use the fixed custom default drawable. Every other
        // type fetches logoSmallUrl with the shared placeholder.
        if (DistributionType.fromCode(rowItem.getTaskType()) == DistributionType.DISTRIBUTION_FREE_CUSTOM) {
            imageFetcher.loadImage(null, holder.taskImage, R.drawable.custom_dis_default);
        } else {
            imageFetcher.loadImage(rowItem.getLogoSmallUrl(), holder.taskImage, placeholder);
        }
        holder.receiveCount.setText(rowItem.getReceiveCount());
        holder.taskName.setText(rowItem.getTaskName());
        holder.joinFee.setText(Utils.formatRMBWithSymbol2("" + rowItem.getJoinFee(), false, 13, "元"));
        String joinTime = rowItem.getJoinTime();
        // Keeps only the first 10 characters, so a 19-character timestamp is cut to its first 10.
        // Shorter strings are shown whole.
        if (joinTime.length() > 10) {
            joinTime = joinTime.substring(0, 10);
        }
        holder.joinTime.setText(joinTime);
        // Shown as finished days over total days, e.g. finishDays 3 and days 7 give "3/7天".
        holder.progress.setText(rowItem.getFinishDays() + "/" + rowItem.getDays() + "天");

        return view;
    }

    /**
     * Holds the child views found once per inflated row, so getView can refill a recycled row
     * without calling findViewById again.
     */
    final class AccountViewHolder {
        View divider;
        ImageView shopType;
        ImageView taskImage;
        TextView shopName;
        TextView receiveCount;
        TextView taskName;
        TextView joinFee;
        TextView joinTime;
        TextView progress;

        AccountViewHolder(View itemView) {
            divider = itemView.findViewById(R.id.divider);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopType = (ImageView) itemView.findViewById(R.id.shop_type);
            taskImage = (ImageView) itemView.findViewById(R.id.task_img);
            receiveCount = (TextView) itemView.findViewById(R.id.receive_count);
            taskName = (TextView) itemView.findViewById(R.id.task_name);
            joinFee = (TextView) itemView.findViewById(R.id.join_fee);
            joinTime = (TextView) itemView.findViewById(R.id.join_time);
            progress = (TextView) itemView.findViewById(R.id.progress);
        }
    }
}
