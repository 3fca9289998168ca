/*
 * Click listener that holds a marquee view and its item listener; each click hands the clicked
 * view to NBSEventTrace.onClickEvent.
 */
package com.galrarel.qianbao.im.ui.cooya;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MarqueeClickListener implements View.OnClickListener
{
    final UpMarqueeTextView marqueeView;
    final UpMarqueeTextView.OnItemClickListener listener;

    /**
     * Created by UpMarqueeTextView.setOnItemClickListener, which installs it as the view's click
     * listener.
     */
    MarqueeClickListener(final UpMarqueeTextView marqueeView,
            final UpMarqueeTextView.OnItemClickListener listener) {
        this.marqueeView = marqueeView;
        this.listener = listener;
    }

    @Override public final void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
    }
}
