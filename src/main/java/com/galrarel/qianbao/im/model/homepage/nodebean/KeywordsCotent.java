/*
 * Base for a search keyword. It holds the word, and each subclass must report which
 * MicroBusinessSearchActivity search type the word belongs to.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.MicroBusinessSearchActivity;

public abstract class KeywordsCotent {

    private String word;

    public String getWord() {
        return word;
    }

    public abstract MicroBusinessSearchActivity.SearchType getSearchType();
}
