/*
 * Subclassing TypeToken captures QBListResponse<SearSuggestion> as a runtime type for Gson. The
 * instance also holds the SuggestionHandler whose list the parsed suggestions feed.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearSuggestion;

final class SuggestionListTypeToken extends TypeToken<QBListResponse<SearSuggestion>> {

    final MicroBusinessSearchActivity.SuggestionHandler callback;

    SuggestionListTypeToken(MicroBusinessSearchActivity.SuggestionHandler callback) {
        this.callback = callback;
    }
}
