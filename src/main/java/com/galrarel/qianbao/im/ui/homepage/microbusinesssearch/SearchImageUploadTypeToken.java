/*
 * A Gson TypeToken that captures the generic response type for image uploads, keeping a reference
 * to its owning listener.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchImageUploadResponse;

final class SearchImageUploadTypeToken extends TypeToken<QBDataResponse<SearchImageUploadResponse>>{
	final ImageUploadResponseListener owner;

	SearchImageUploadTypeToken(ImageUploadResponseListener owner) {
		super();
		this.owner = owner;
	}
}
