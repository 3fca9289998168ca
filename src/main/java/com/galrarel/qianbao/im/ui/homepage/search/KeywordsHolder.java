/*
 * Row showing one keyword. bind sets the text and attaches a KeywordsClickListener that reports
 * the word to the ScreeningView given at construction.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.KeywordsCotent;
import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.ScreeningView;

public final class KeywordsHolder extends RecyclerView.ViewHolder {
    private TextView wordText;
    /**
     * Package-private so KeywordsClickListener can reach it; null is allowed, in which case taps
     * are ignored.
     */
    ScreeningView listener;

    public KeywordsHolder(View itemView, ScreeningView listener) {
        super(itemView);
        this.listener = listener;
        wordText = (TextView) itemView.findViewById(R.id.hotwords_tv);
    }

    public void bind(KeywordsCotent keywordsCotent) {
        wordText.setText(keywordsCotent.getWord());
        wordText.setOnClickListener(new KeywordsClickListener(this, keywordsCotent));
    }
}
