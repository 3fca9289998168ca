/*
 * Row that shows its text view only when bind gets true, and attaches a new StuffClickListener
 * each time.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.ScreeningView;

public final class StuffHolder extends RecyclerView.ViewHolder  {

    private TextView stuffText;
    /**
     * Read by StuffClickListener at click time; when it is null, a tap does nothing beyond
     * NBSEventTrace.
     */
    ScreeningView listener;

    public StuffHolder(View itemView, ScreeningView listener) {
        super(itemView);
        this.listener = listener;
        stuffText = (TextView) itemView.findViewById(R.id.tv_stuff);
    }

    public void bind(boolean selected) {
        stuffText.setVisibility(selected?View.VISIBLE:View.GONE);
        stuffText.setOnClickListener(new StuffClickListener(this));
    }
}
