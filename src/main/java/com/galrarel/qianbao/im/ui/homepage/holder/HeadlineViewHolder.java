/*
 * Feeds a scrolling HeadlineView with headline entries, and hands its animation to the
 * AnimationStateWatcher stop, pause and resume calls.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.HeadlinsArray;
import com.galrarel.qianbao.im.model.news.Headline;
import com.galrarel.qianbao.im.views.AnimationStateWatcher;
import com.galrarel.qianbao.im.views.HeadlineView;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class HeadlineViewHolder extends RecyclerView.ViewHolder implements AnimationStateWatcher{
    private HeadlineView headlineView;

    public HeadlineViewHolder(View itemView) {
        super(itemView);
        headlineView = (HeadlineView) itemView.findViewById(R.id.newsViewflow);
    }

    public void bindHeadlines(HeadlinsArray node) {
        // Entries are copied into a fresh queue, so the view receives its own collection rather
        // than the node itself.
        Queue<Headline> headlines = new LinkedBlockingQueue<Headline>();
        // Null or empty input throws IllegalArgumentException instead of showing an empty view.
        if (node != null && !node.isEmpty()) {
            headlines.addAll(node);
        }else {
            throw new IllegalArgumentException("钱宝头条列表不可为空");
        }
        headlineView.setList(headlines);
        headlineView.start();
    }

    @Override
    public void stopAnim() {
        headlineView.stop();
    }

    @Override
    public void pauseAnim() {
        // Pausing only disables animation through setAnimEnable, unlike stopAnim, which calls
        // stop; resumeAnim turns animation back on.
        headlineView.setAnimEnable(false);
    }

    @Override
    public void resumeAnim() {
        headlineView.setAnimEnable(true);
    }
}
