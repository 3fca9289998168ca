/*
 * Keyword content that always reports the STORE search type defined by
 * MicroBusinessSearchActivity.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.MicroBusinessSearchActivity;

public class StoreKeywords extends KeywordsCotent {
	
	@Override
	public MicroBusinessSearchActivity.SearchType getSearchType() {
		return MicroBusinessSearchActivity.SearchType.STORE;
	}
	
}
