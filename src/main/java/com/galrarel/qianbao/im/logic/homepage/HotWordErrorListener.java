package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * On failure it only clears the pending mark, so the hot-word request can be sent again.
 */
final class HotWordErrorListener
  implements u.a_2
{
  final HomepageDataManager dataManager;

  HotWordErrorListener(HomepageDataManager dataManager)
  {
    this.dataManager = dataManager;
  }

  @Override
  public final void onErrorResponse(q<?> request, ab error)
  {
    this.dataManager.pendingRequests.remove("HotWord");
  }
}
