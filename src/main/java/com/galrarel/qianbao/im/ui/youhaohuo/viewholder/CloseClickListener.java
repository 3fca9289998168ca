/*
 * Handles a tap on a recommended item's close control. After recording the click with
 * NBSEventTrace, it calls StuffDislikeApi.dislikeStuff with the holder's context, the item's stuff
 * id and the adapter position captured when the holder was bound.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffDislikeApi;

final class CloseClickListener implements View.OnClickListener {
    final SearchRecommendHolder   holder;
    final SearchRecommandInfo info;
    final int position;

    CloseClickListener(SearchRecommendHolder holder, SearchRecommandInfo info, int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffDislikeApi.dislikeStuff(holder.context, info.getStuffId(), position);
    }
}
