/*
 * Binds recommended task banners to a RecyclerView. Each item is one image, loaded through the
 * owning activity's image fetcher with a placeholder bitmap decoded once in the constructor.
 * Binding attaches a RecommendClickListener that carries the position. When tapped, that listener
 * reads the package-visible recommends list and activity.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销推荐任务适配器
 */
public final class DistributionRecommendAdapter extends RecyclerView.Adapter {

    List<DistributionBannerInfo.Recommend> recommends = new ArrayList<>();
    BaseActivity activity;
    private LayoutInflater inflater;
    private Bitmap placeholder;

    /**
     * @param activity 上下文
     */
    public DistributionRecommendAdapter(BaseActivity activity) {
        this.activity = activity;
        placeholder = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
        inflater = LayoutInflater.from(activity);
    }

    public final void setRecommends(List<DistributionBannerInfo.Recommend> recommends) {
        // Stored by reference and may be null. In that case getItemCount reports 0, so nothing is
        // bound.
        this.recommends = recommends;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return recommends == null ? 0 : recommends.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        holder.loadImage(recommends.get(position).getImgUrl());
        // A new listener is created on every bind, so a recycled holder always carries its current
        // position.
        holder.image.setOnClickListener(new RecommendClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached to it; the RecyclerView adds the view
        // itself.
        return new RecommendViewHolder(inflater.inflate(R.layout.distribution_recommend_item, viewGroup, false));
    }

    final class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

        public final void loadImage(String imgUrl) {
            activity.getImageFetcher().loadImage(imgUrl, image, placeholder);
        }
    }
}
