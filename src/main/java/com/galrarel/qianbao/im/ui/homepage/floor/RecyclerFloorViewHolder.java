/*
 * Floor with a lead ad picture above a horizontal strip of the remaining pictures. The constructor
 * sets the lead image height to 360/750 of the screen width. It also sets up a horizontal list
 * whose gallery adapter shares adList and adds 10dp transparent spacing between items. bindData
 * sends the first picture to bindAd and refills adList in place with pictures two onward.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DecorationFactory;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomeAdGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首图+横向滑动
 */
public final class RecyclerFloorViewHolder extends AdViewHolderBase {
    private SimpleDraweeView adView;
    private HomeAdGalleryAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled, never replaced; a new
     * list would not reach the adapter.
     */
    private List<HomeAdContentInfo> adList = new ArrayList<>();

    public RecyclerFloorViewHolder(BaseActivity activity, View itemView) {
        // Passes a column count of 10 to the base.
        super(activity, itemView, 10);

        Resources resources = activity.getResources();

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.home_tab_floor_recycler_view);
        adView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_floor_ad_sv);
        // Integer math, e.g. a width of 1080 gives 1080*360/750 = 518 pixels.
        adView.getLayoutParams().height = (getScreenWidth() * 360) / 750;

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        adapter = new HomeAdGalleryAdapter(activity, adList);
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemDecoration itemDecoration = new DecorationFactory
                .DecorationBuilder(activity)
                .size(resources.getDimensionPixelSize(R.dimen.dp_10))
                .color(resources.getColor(R.color.transparent))
                .build();
        // The decoration is added once here; adding it in bindData would stack the spacing on each
        // rebind.
        recyclerView.addItemDecoration(itemDecoration);
    }

    public final void bindData(HomeFloorContentInfo floorContent, int position) {
        // A null floorContent leaves both the lead image and the strip as they were last bound.
        if (floorContent != null) {
            bindAd(floorContent.getPics(), 0, adView, floorContent.getFloorIndex(), floorContent.getIndex(), position);

            // The strip is only filled when there are two or more pictures. Otherwise it is
            // emptied; a null list throws here.
            if (!floorContent.getPics().isEmpty() && floorContent.getPics().size() > 1) {
                List<HomeAdContentInfo> pics = floorContent.getPics();

                adList.clear();
                // subList(1, size) skips the lead picture, e.g. four pictures put three in the
                // strip.
                adList.addAll(pics.subList(1, pics.size()));

                // Arguments go in the order floor index, position, tab index.
                adapter.setImageSize(floorContent.getFloorIndex(), position, floorContent.getIndex());
                adapter.notifyDataSetChanged();
            } else {
                adList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
