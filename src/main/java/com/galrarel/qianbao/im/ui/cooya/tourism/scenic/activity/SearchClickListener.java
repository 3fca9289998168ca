/*
 * Handles the search screen's buttons: searching records a new keyword in the stored history and
 * opens the results for it and the chosen city, while clearing empties the stored history. History
 * is kept as one semicolon-joined string in the tourism cache, and the screen's history is
 * refreshed after each change.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.tourism.TourismCache;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.SearchTextAdapter;

final class SearchClickListener implements View.OnClickListener {
    
    final SearchActivity activity;

    SearchClickListener(SearchActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.search_button :
                // The keyword is trimmed, so blank input does nothing.
                String keyword = activity.keyWordEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    boolean exist = false;
                    SearchTextAdapter adapter = activity.historyAdapter;
                    int size = adapter.getCount();
                    // Duplicates are found by exact match against the history in the adapter, not
                    // the stored string.
                    for (int i = 0; i < size; i++) {
                        String item = (String) adapter.getItem(i);
                        if (item.equals(keyword)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        String cache = TourismCache.getCache(activity);
                        if (!TextUtils.isEmpty(cache)) {
                            // A separator goes in only when there is earlier history: empty plus
                            // "park" gives "park", and "lake" plus "park" gives "lake;park".
                            cache += ";";
                        }
                        cache += keyword;
                        TourismCache.saveCache(activity, cache);
                        activity.refreshHistory();
                    }
                    // Results open whether or not the keyword was new.
                    SearchResultActivity.start(activity, keyword, activity.city);
                }
                break;
            case R.id.clear_history_button :
                // Clearing writes an empty string rather than removing the entry.
                TourismCache.saveCache(activity, "");
                activity.refreshHistory();
                break;

            default :
                break;
        }
    }

}
