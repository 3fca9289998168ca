/*
 * Click handler made on each bind by PlainTextViewHolder; it keeps the bound text, records the
 * click with the tracer, then hands that text to the holder's ResultCallback when one is set.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PlainTextClickListener implements View.OnClickListener {
    final PlainTextViewHolder holder;
    final String text;

    PlainTextClickListener(PlainTextViewHolder holder, String text) {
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
