/*
 * Gson type token for the first-page goods search reply, a QBDataResponse wrapping SearGoodsData,
 * which loadFirstPage passes to getDataFromServer. It keeps the fragment that created it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsData;

//[微生意] 搜索商品第一页数据的返回类型
final class GoodsSearchFirstPageType extends TypeToken<QBDataResponse<SearGoodsData>> { 
	GoodsSearchFirstPageType(MicroBusinessGoodsFragment fragment) { 
		super(); 
		this.fragment = fragment; } 
		final MicroBusinessGoodsFragment fragment; 
}
