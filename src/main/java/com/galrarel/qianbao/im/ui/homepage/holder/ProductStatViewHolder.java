/*
 * A goods cell that opens products with statistics type 15 and, on each tap, also queues a
 * homepage statistics request tagged with GuessULikeConstants.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;

public final class ProductStatViewHolder extends GoodsViewHolder{

    public ProductStatViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected int getStatType() {
        return 15;
    }

    @Override
    protected void onItemClick(View rootView) {
        try {
            // The floor index is resolved from the tapped view; if the builder throws
            // StatisticsBuildException, the stack trace is printed and no request is sent,
            // although the product page has already been opened by then.
            HomepageStatisticsRequest request=new HomepageStatisticsRequestBuilder()
                    .resolveFloorIndex(rootView)
                    .setFloorType(GuessULikeConstants.typeName)
                    .setModelTag(GuessULikeConstants.typeTag)
                    .build();
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
            e.printStackTrace();
        }
    }
}
