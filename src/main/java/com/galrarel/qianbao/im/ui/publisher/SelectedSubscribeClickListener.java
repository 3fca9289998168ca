/*
 * Holds one featured row's adapter and account. A click casts the adapter's context to
 * SearchPublisherActivity and hands the account to its checkAndSubscribe, so the adapter must have
 * been built with that activity as its context.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.galrarel.qianbao.im.model.publisher.SearchPublihser;

/** "关注" on a featured account (after login). */
final class SelectedSubscribeClickListener implements View.OnClickListener {
    final SearchPublisherActivity.SelectedPublisherAdapter adapter;
    final SearchPublihser publisher;

    SelectedSubscribeClickListener(SearchPublisherActivity.SelectedPublisherAdapter adapter, SearchPublihser publisher) {
        this.adapter = adapter;
        this.publisher = publisher;
    }

    @Override
    public final void onClick(View v) {
        ((SearchPublisherActivity) adapter.getContext()).checkAndSubscribe(publisher);
    }
}
