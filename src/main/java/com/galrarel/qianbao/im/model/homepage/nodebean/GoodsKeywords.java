/*
 * Keyword entry for goods. It inherits the word from KeywordsCotent and always reports the GOODS
 * search type.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.MicroBusinessSearchActivity;

public class GoodsKeywords extends KeywordsCotent {
    @Override
    public MicroBusinessSearchActivity.SearchType getSearchType() {
        return MicroBusinessSearchActivity.SearchType.GOODS;
    }
}
