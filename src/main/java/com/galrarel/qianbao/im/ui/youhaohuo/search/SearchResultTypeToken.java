/*
 * Captures the full generic type QBDataResponse<List<SearchShopInfo>> at runtime for
 * getDataFromServer; erasure would otherwise lose it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;

import java.util.List;

final class SearchResultTypeToken extends TypeToken<QBDataResponse<List<SearchShopInfo>>>
{

}
