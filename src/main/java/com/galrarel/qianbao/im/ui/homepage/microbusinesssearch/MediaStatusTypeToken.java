/*
 * Subclassing TypeToken captures QBDataResponse<SearchMediaStatus> as a runtime type for Gson. The
 * instance also carries the MicroBusinessSearchActivity it was created for.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchMediaStatus;

/**
 * Type token used to deserialize a QBDataResponse of SearchMediaStatus.
 * 
 */
final class MediaStatusTypeToken extends TypeToken<QBDataResponse<SearchMediaStatus>> {

    final MicroBusinessSearchActivity activity;

    MediaStatusTypeToken(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }
}
