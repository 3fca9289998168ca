/*
 * Fills the autocomplete list from a suggestion response. It replaces the contents of the
 * handler's shared keyword list with the returned keywords, then tells the adapter to redraw.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearSuggestion;
import com.galrarel.qianbao.im.ui.homepage.adapter.SearchAutoCompleteAdapter;

import java.util.List;

final class SuggestionResponseListener implements Response.Listener {

    final MicroBusinessSearchActivity.SuggestionHandler callback;

    SuggestionResponseListener(MicroBusinessSearchActivity.SuggestionHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object response) {
        QBListResponse<SearSuggestion> searSugList = (QBListResponse<SearSuggestion>)response;
        // Either referenced object may no longer be available, in which case get returns null and
        // that step is skipped on its own.
        List<String> suggestionList = callback.listRef.get();
        if (suggestionList != null) {
            // The list is cleared before refilling, so a response with null data empties the
            // suggestions instead of keeping the old ones.
            suggestionList.clear();
            List<SearSuggestion> list = searSugList.getData();
            if (list != null) {
                for(SearSuggestion searSug : list){
                    // Keywords are added in response order, and duplicates are kept.
                    suggestionList.add(searSug.getKeyWord());
                }
            }
        }

        SearchAutoCompleteAdapter adapter = callback.adapterRef.get();
        if (adapter != null) {
            // The adapter is notified even when the list step was skipped, so it redraws from
            // whatever its list now holds.
            adapter.notifyDataSetChanged();
        }
    }

}
