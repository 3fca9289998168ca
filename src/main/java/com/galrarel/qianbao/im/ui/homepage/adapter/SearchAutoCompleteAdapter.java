/*
 * Autocomplete adapter for search suggestions that supplies only its row layout; the items and the
 * result callback go to AutoCompleteBaseAdapter.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.content.Context;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.AutoCompleteBaseAdapter;
import com.galrarel.qianbao.im.logic.ResultCallback;

import java.util.List;

public final class SearchAutoCompleteAdapter extends AutoCompleteBaseAdapter {

    public SearchAutoCompleteAdapter(Context context, List<String> items, ResultCallback resultCallback) {
        super(context, items, resultCallback);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.microbusiness_search_autocomplete_item;
    }
}
