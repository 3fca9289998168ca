/*
 * Volley success callback for the hot word request: marks the request no longer pending, and when
 * the response carries Keywords, stores them on the manager, caches the raw response packets as
 * the "HotWord" block with their version and active flag, and passes the active flag and a random
 * goods word to the home view if one is set.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class HotWordResponseListener
  implements Response.Listener
{
  final HomepageDataManager dataManager;

  HotWordResponseListener(HomepageDataManager dataManager)
  {
    this.dataManager = dataManager;
  }

  @Override
  public final void onResponse(Request request, Object object)
  {
    // The cast assumes the request was built to deliver a QBDataResponse; any other object throws
    // ClassCastException.
    QBDataResponse response = (QBDataResponse)object;
    // Removed before the data check, so a response without data still clears the pending entry.
    this.dataManager.pendingRequests.remove("HotWord");
    Keywords keywords = (Keywords)response.getData();
    // Null data leaves the manager's keywords, the cache and the view unchanged.
    if (keywords != null)
    {
      this.dataManager.keywords = keywords;
      // The unparsed response packets are stored rather than the parsed object, so the cache keeps
      // the wire form.
      HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("HotWord", keywords.getVersion(), keywords.isActive(), ((NonCertifiedJsonRequest)request).getResponsePackets());
      // The view is notified only when both the reference and its target are non-null.
      if ((this.dataManager.homeViewRef != null) && (this.dataManager.homeViewRef.get() != null))
        this.dataManager.homeViewRef.get().onResult(keywords.isActive(), keywords.getRandomGoodsWord());
    }
  }
}
