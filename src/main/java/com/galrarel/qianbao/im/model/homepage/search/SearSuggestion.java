/*
 * Holds a hot search keyword together with its search count and result count, all read through
 * getters.
 */
package com.galrarel.qianbao.im.model.homepage.search;

public class SearSuggestion {

	/**
	 * 热搜关键字
	 */
	private String keyWord;
	
	/**
	 * 搜索次数
	 */
	private int searchCount;
	
	/**
	 * 搜索结果数
	 */
	private int resultNum;

	public String getKeyWord() {
		return keyWord;
	}

	public int getSearchCount() {
		return searchCount;
	}

	public int getResultNum() {
		return resultNum;
	}
}
