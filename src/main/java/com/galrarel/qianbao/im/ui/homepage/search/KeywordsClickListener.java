/*
 * Forwards a tap on a keyword to the holder's ScreeningView as onResult, passing that keyword's
 * word.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.homepage.nodebean.KeywordsCotent;

final class KeywordsClickListener implements View.OnClickListener {
    final KeywordsHolder holder;
    final KeywordsCotent keyword;

    KeywordsClickListener(KeywordsHolder holder, KeywordsCotent keyword) {
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The listener is read at click time, and when it is null the tap is ignored.
        if (holder.listener != null)
            holder.listener.onResult(keyword.getWord());
    }
}
