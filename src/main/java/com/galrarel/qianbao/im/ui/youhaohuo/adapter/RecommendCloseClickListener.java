/*
 * Handles the close icon on a recommendation card. After reporting the click to the
 * instrumentation trace, it calls the dislike API with the adapter's context, the item's stuff id
 * and the adapter position captured when the row was bound. The position is fixed at bind time,
 * not looked up again on click.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffDislikeApi;

final class RecommendCloseClickListener implements View.OnClickListener {
    final SearchRecommandInfo recommendInfo;
    final SearchRecommendAdapter adapter;
    final int position;

    RecommendCloseClickListener(SearchRecommendAdapter adapter, SearchRecommandInfo recommendInfo, int position) {
        this.adapter = adapter;
        this.recommendInfo = recommendInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffDislikeApi.dislikeStuff(adapter.context, recommendInfo.getStuffId(), position);
    }
}
