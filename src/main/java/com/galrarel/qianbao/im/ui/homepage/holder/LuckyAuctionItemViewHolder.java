/*
 * Shows one lucky-auction goods card: title, image, remaining and total places, and a progress bar
 * for how full the auction is. bind stores the detail URL that the single click listener reads
 * later, so a click opens whatever item was bound most recently. Each click opens that URL in
 * HTMLViewerActivity when one is set, then queues a homepage statistics request for the floor and
 * adapter position.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.model.homepage.nodebean.LuckyAuctionInfo;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class LuckyAuctionItemViewHolder extends RecyclerView.ViewHolder {
    private BaseActivity activity;
    private TextView titleText;
    private ProgressBar progressBar;
    private SimpleDraweeView goodsIcon;
    private TextView surplusPassengersText;
    private TextView totalPassengersText;
    /**
     * Written by bind and read by GoodsClickListener; it stays null until an item with a URL has
     * been bound.
     */
    private String detailUrl;

    public LuckyAuctionItemViewHolder(BaseActivity activity, View view) {
        super(view);

        this.activity = activity;

        titleText = (TextView) view.findViewById(R.id.goods_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        goodsIcon = (SimpleDraweeView) view.findViewById(R.id.goods_icon);
        surplusPassengersText = (TextView) view.findViewById(R.id.surplus_passengers_tv);
        totalPassengersText = (TextView) view.findViewById(R.id.total_passengers_tv);

        // One listener is created per holder and reused across rebinds, which works because it
        // reads detailUrl at click time rather than capturing it.
        view.setOnClickListener(new GoodsClickListener());
    }

    public void bind(LuckyAuctionInfo info) {
        if (null != info) {
            detailUrl = info.getDetailUrl();
            titleText.setText(info.getGoodsName());
            goodsIcon.setController(FrescoImageControllerFactory.staticInstance(info.getGoodsImg()));
            final int signUpPassengers = info.getSignUped();
            final int surplusPassengers = info.getSurplusPersion();
            // The total is derived rather than read: the places already taken plus the places
            // still free.
            final int totalPassengers = surplusPassengers + signUpPassengers;
            surplusPassengersText.setText(String.valueOf(surplusPassengers));
            totalPassengersText.setText(String.valueOf(totalPassengers));
            // Percentage of places taken, rounded up, so any sign-up shows some progress. Example:
            // 3 signed up and 4 free gives total 7, 300 / 7 = 42.86, ceil gives 43. With total 0
            // the float division gives NaN, which casts to 0, or infinity when signUp is positive.
            int progress = (int) Math.ceil(signUpPassengers * 100.0f / totalPassengers);
            progressBar.setProgress(progress);
        }
    }

    private final class GoodsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Without a detail URL nothing opens, but the statistics request below is still sent.
            if (null != detailUrl) {
                Intent i = new Intent(activity, HTMLViewerActivity.class);
                i.putExtra("url", detailUrl);
                // Passes a true "userAgent" extra along with the URL to HTMLViewerActivity.
                i.putExtra("userAgent", true);
                activity.startActivity(i);
            }

            try {
                // The floor index is resolved from the clicked view and the count is the holder's
                // current adapter position; a build failure is only logged, so the click still
                // completes.
                HomepageStatisticsRequest statistics = new HomepageStatisticsRequestBuilder()
                        .resolveFloorIndex(v)
                        .setFloorType(HomepageModuleConstants.LeipaiConstants.typeName)
                        .setModelTag(HomepageModuleConstants.LeipaiConstants.typeTag)
                        .setCount(getAdapterPosition())
                        .build();
                // Statistics go onto the application-wide request queue; no response is handled
                // here.
                QianbaoApplication.getInstance().getRequestQueue().add(statistics);
            } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException exception) {
                exception.printStackTrace();
            }
        }
    }
}
