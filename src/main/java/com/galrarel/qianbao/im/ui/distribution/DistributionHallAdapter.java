/*
 * Adapts a list of distribution hall rows to ListView rows. setItems replaces the list and
 * appendItems extends it for paging, and each notifies the view. getView recycles rows through a
 * ViewHolder and fills the shop name, certification badge, cover image, task title with an
 * optional type icon, labels that change with the task type, money amounts and days left. It also
 * attaches a click listener bound to that row's item.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo.Rows;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class DistributionHallAdapter extends BaseAdapter {



    /**
     * The placeholder bitmap is decoded once here and reused for every image load in getView.
     */
    public DistributionHallAdapter(Context context, com.android.bitmapfun.ImageFetcher imagrFetcher) {
        this.context = context;
        this.imageFetcher = imagrFetcher;
        this.inflater = LayoutInflater.from(context);
        defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg);
    }

    /**
     * Null becomes an empty list so getCount never sees null. The given list is kept as is, so
     * appendItems later adds into that same list object.
     */
    public final void setItems(List<Rows> items) {
        this.rows = items == null ? new ArrayList<Rows>() : items;
        notifyDataSetChanged();
    }

    public final void appendItems(List<Rows> items) {
        // Null or empty input adds nothing, but the adapter is still notified.
        if (items != null && items.size() > 0) {
            rows.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems or appendItems.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Views are inflated and looked up only once per recycled row. Later binds read the holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.distribution_hall_item, null);

            holder = new ViewHolder();
            holder.divider = convertView.findViewById(R.id.divider);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.shopType = (ImageView) convertView.findViewById(R.id.shop_type);
            holder.taskImage = (ImageView) convertView.findViewById(R.id.task_img);
            holder.receiveCount = (TextView) convertView.findViewById(R.id.receive_count);
            holder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            holder.subsidyUnit = (TextView) convertView.findViewById(R.id.task_subsidy_unit);
            holder.subsidy = (TextView) convertView.findViewById(R.id.task_subsidy);
            holder.bqUnit = (TextView) convertView.findViewById(R.id.task_bq_unit);
            holder.bqSubsidy = (TextView) convertView.findViewById(R.id.task_bq_subsidy);
            holder.joinFeeLabel = (TextView) convertView.findViewById(R.id.join_fee_tag);
            holder.joinFee = (TextView) convertView.findViewById(R.id.join_fee);
            holder.leftDays = (TextView) convertView.findViewById(R.id.left_days);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All fields below are rewritten on every bind, because a recycled view still shows the
        // previous row's values.
        final Rows item = rows.get(position);

        // The divider is hidden only on the first row, so no line appears above the list.
        holder.divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        // The name is cleared first so a row without shop data does not keep a recycled shop name.
        holder.shopName.setText("");
        if (item.getShopDto() != null)
            holder.shopName.setText(item.getShopDto().getShopName());

        // defaultBitmap is shown while the small logo loads.
        imageFetcher.loadImage(item.getLogoSmallUrl(), holder.taskImage, defaultBitmap);
        holder.receiveCount.setText(item.getReceiveCount());

        String subsidyTip = "补贴";
        String joinFeeTip = "加盟费";

        // The task type code selects the labels and the title icon. The art test comes first, so
        // an item that passes both tests gets the art labels.
        DistributionType distributionType = DistributionType.fromCode(item.getTaskType());

        if (distributionType.isAdArt()) {
            subsidyTip = "推广工资";
            joinFeeTip = "押金";
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_distribution_art);
            ImageSpan imageSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
            SpannableString spannableString = new SpannableString("[艺术品]" + " " + item.getTaskName());
            // The span covers characters 0 to 5, exactly the five characters of "[艺术品]", so the
            // icon replaces that tag and the space and task name stay as text.
            spannableString.setSpan(imageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.taskName.setText(spannableString);
        } else if (distributionType.isAd()) {
            subsidyTip = "工资";
            joinFeeTip = "保证金";
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_distribution_ad);
            ImageSpan imageSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
            SpannableString spannableString = new SpannableString("[广告]" + " " + item.getTaskName());
            // Here the span covers characters 0 to 4, the four characters of "[广告]".
            spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.taskName.setText(spannableString);
        } else {
            holder.taskName.setText(item.getTaskName());
        }

        // Both the cash and the bq unit labels use the same type-dependent subsidy label.
        holder.subsidyUnit.setText(subsidyTip);
        holder.bqUnit.setText(subsidyTip);
        holder.joinFeeLabel.setText(joinFeeTip);

        // The numeric subsidy is turned into a string by appending "" before it is formatted.
        holder.subsidy.setText(Utils.formatRMBWithSymbol2(item.getRmbSubsidy() + "",false, 12, "元"));

        holder.bqSubsidy.setText(Utils.format(item.getBqSubsidy()) + "宝券");
        holder.joinFee.setText(Utils.formatRMBWithSymbol2(item.getJoinFee()+"",false,12,"元"));
        holder.leftDays.setText(item.getTaskCycle() + "天");

        // A badge appears only when certifyType is 1. merchantType 2 takes precedence and shows
        // the enterprise icon, then certifyLevel 2 shows the gold icon, and anything else shows
        // the plain certification icon.
        if (item.getShopDto() != null && item.getShopDto().getCertifyType() == 1) {
            holder.shopType.setVisibility(View.VISIBLE);
            if (item.getShopDto().getMerchantType() == 2) {
                holder.shopType.setImageResource(R.drawable.icon_enterprise);
            } else if (item.getShopDto().getCertifyLevel() == 2) {
                holder.shopType.setImageResource(R.drawable.icon_gold);
            } else {
                holder.shopType.setImageResource(R.drawable.icon_certification);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the
            // same.
            holder.shopType.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, replacing the one left from the recycled row's
        // earlier item.
        convertView.setOnClickListener(new DistributionRowClickListener(this, item));

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    final class ViewHolder {
        View divider;
        TextView shopName;
        ImageView shopType;
        ImageView taskImage;
        TextView receiveCount;//领取人数
        TextView taskName;//任务名称
        TextView subsidyUnit;
        TextView subsidy;
        TextView bqUnit;
        TextView bqSubsidy;
        TextView joinFeeLabel;
        TextView joinFee;

        TextView leftDays;
    }

    private Bitmap defaultBitmap;
    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<Rows> rows = new ArrayList<Rows>();
    /**
     * Used to decode the type icon bitmaps in getView.
     */
    Context context;
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    private LayoutInflater inflater;
}
