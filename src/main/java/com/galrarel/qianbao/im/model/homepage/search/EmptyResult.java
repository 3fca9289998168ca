/*
 * Records the keyword of a search that returned nothing, fixed by the constructor, plus a
 * recommended keyword that can be set later.
 */
package com.galrarel.qianbao.im.model.homepage.search;

public class EmptyResult {

	/** 搜索的关键词 */
	private String emptyKeywords;
	/**推荐的关键词*/
	private String recommandKeywords;
	
	public EmptyResult(String keywords) {
		this.emptyKeywords = keywords;
	}
	
	public String getEmptyKeywords() {
		return emptyKeywords;
	}

	/**
	 * Null until setRecommandKeywords is called.
	 */
	public String getRecommandKeywords() {
		return recommandKeywords;
	}

	public void setRecommandKeywords(String recommandKeywords) {
		this.recommandKeywords = recommandKeywords;
	}
	
}
