/*
 * Click handler made on each bind by TextViewHolder; it records the click with the tracer and
 * passes its captured text to the holder's ResultCallback if that is not null.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TextClickListener implements View.OnClickListener {
    final TextViewHolder holder;
    final String text;

    TextClickListener(TextViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (holder.callback != null) {
            holder.callback.onResult(text);
        }
    }
}
