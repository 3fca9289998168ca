/*
 * Gson type token for QBDataResponse<TabListBlock>, capturing the generic wrapper type so a
 * response body can be parsed into a TabListBlock payload; it also holds the manager passed at
 * construction.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.TabListBlock;

final class TabListBlockResponseType extends TypeToken<QBDataResponse<TabListBlock>>
{
  final HomepageDataManager dataManager;

  TabListBlockResponseType(HomepageDataManager dataManager)
  {
    this.dataManager = dataManager;
  }
}
