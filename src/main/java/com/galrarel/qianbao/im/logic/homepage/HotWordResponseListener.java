package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

/**
 * Handles a successful hot-word request: clears its pending mark, keeps the keywords, caches the
 * raw packet and notifies the view.
 */
final class HotWordResponseListener
  implements u.b_2
{
  final HomepageDataManager dataManager;

  HotWordResponseListener(HomepageDataManager paramHomepageDataManager)
  {
    this.dataManager = paramHomepageDataManager;
  }

  @Override
  public final void onResponse(q paramRequest, Object paramObject)
  {
    QBDataResponse localQBDataResponse = (QBDataResponse)paramObject;
    // Cleared first so a later call can issue the request again even if the data turns out empty.
    this.dataManager.pendingRequests.remove("HotWord");
    Keywords localKeywords = (Keywords)localQBDataResponse.getData();
    if (localKeywords != null)
    {
      this.dataManager.keywords = localKeywords;
      // The raw response text is cached under "HotWord", not under the "B" label that loadHotWords
      // reads.
      HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("HotWord", localKeywords.getVersion(), localKeywords.isActive(), ((NonCertifiedJsonRequest)paramRequest).getResponsePackets());
      // The view is held weakly; if it has been collected, the result is only cached.
      if ((this.dataManager.homeViewRef != null) && (this.dataManager.homeViewRef.get() != null))
        ((ResultCallback)this.dataManager.homeViewRef.get()).onResult(localKeywords.isActive(), localKeywords.getRandomGoodsWord());
    }
  }
}
