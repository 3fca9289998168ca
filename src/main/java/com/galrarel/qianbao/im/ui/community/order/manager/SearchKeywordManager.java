package com.galrarel.qianbao.im.ui.community.order.manager;

import android.content.Context;

import com.galrarel.qianbao.im.ui.community.order.history.HistorySearchDbUtils;

/** Remembers searched keywords per search type (the history shown under the search box). */
public final class SearchKeywordManager {
    private static final SearchKeywordManager instance = new SearchKeywordManager();

    public static SearchKeywordManager getInstance() {
        return instance;
    }

    public void save(Context context, String keyword, int searchType) {
        if (keyword == null || keyword.trim().length() == 0) return;
        HistorySearchDbUtils.saveHistory(context, keyword.trim(), searchType);
    }
}
