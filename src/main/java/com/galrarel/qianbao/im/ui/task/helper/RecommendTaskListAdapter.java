/*
 * Binds task models to rows of the task banner layout for a list view. getView reuses a cached
 * holder for each row and loads the task image through the shared ImageFetcher with a fallback
 * bitmap. It puts an inline icon before the name when the distribution type has one, and formats
 * the reward, bq number, margin and day count. setTasks swaps the list without redrawing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class RecommendTaskListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts as an empty list and may later be set to null through setTasks; getCount treats null
     * as zero rows.
     */
    protected List<TaskItemModel> tasks;

    /**
     * Supplied by the caller and used for the image of every row.
     */
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    public RecommendTaskListAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.context = context;
        this.tasks = new ArrayList<TaskItemModel>();
        this.imageFetcher = imageFetcher;
    }

    /**
     * Replaces the reference without calling notifyDataSetChanged, so the caller must do that for
     * the list to redraw.
     */
    public final void setTasks(List<TaskItemModel> list) {
        this.tasks = list;
    }

    @Override
    public final int getCount() {
        return this.tasks == null ? 0 : this.tasks.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        BannerViewHolder holder;
        // A recycled row already carries its holder as the tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            holder = new BannerViewHolder();
            view = View.inflate(context, R.layout.task_banner_pager_item, null);
            holder.image = (ImageView) view.findViewById(R.id.task_img);
            holder.name = (TextView) view.findViewById(R.id.task_name);
            holder.rmbReward = (TextView) view.findViewById(R.id.tv_rmb_reward);
            holder.bqReward = (TextView) view.findViewById(R.id.tv_bq_reward);
            holder.margin = (TextView) view.findViewById(R.id.tv_task_margin);
            holder.adCount = (TextView) view.findViewById(R.id.tv_ad_recycler);
            holder.imgLayout = (LinearLayout) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (BannerViewHolder) view.getTag();
        }
        TaskItemModel item = tasks.get(i);
        // The bitmap decoded from thumb_bg is passed as the third argument to loadImage.
        imageFetcher.loadImage(item.getImgUrl(), holder.image, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
        DistributionType distributionType = DistributionType.fromCode(item.getSubType());
        // An icon id of 0 means the type has no icon, and the plain task name is shown instead.
        if (distributionType.getIconId() != 0) {
            Bitmap icon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), distributionType.getIconId());
            ImageSpan imageSpan = new ImageSpan(context, icon, 0);
            String text = distributionType.getTitle() + " " + item.getTaskName();
            SpannableString spannableString = new SpannableString(text);
            // The span covers exactly the title characters, leaving the space and the name as
            // text. With a 2-character title and the name "Ad", indices 0 to 1 are drawn as the
            // icon, index 2 is the space and the name follows.
            spannableString.setSpan(imageSpan, 0, distributionType.getTitle().length(), 17);
            holder.name.setText(spannableString);
        } else {
            holder.name.setText(item.getTaskName());
        }
        // Commas are stripped before formatting, so a reward string such as "1,200.00" reaches
        // formatRMBWithSymbol2 as "1200.00".
        holder.rmbReward.setText(Utils.formatRMBWithSymbol2(item.getReward().replace(",", "") + "", false, 12, "元"));
        holder.bqReward.setText(Utils.format(item.getBqNum()) + "宝券");
        holder.margin.setText(item.getMargins() + "元");
        holder.adCount.setText(item.getDays() + "天");
        return view;
    }

    /**
     * Holds a row's views, found once and stored as the row view's tag.
     */
    static final class BannerViewHolder {
        ImageView     image;
        TextView      name;
        TextView      rmbReward;
        TextView      bqReward;
        TextView      margin;
        TextView      adCount;
        LinearLayout  imgLayout;
    }
}
