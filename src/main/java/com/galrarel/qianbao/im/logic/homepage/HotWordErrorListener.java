/*
 * Volley error callback for the hot word request: on failure it only drops the "HotWord" entry
 * from the manager's pending requests, the same key the success listener drops, so the entry is
 * cleared whether the request fails or succeeds.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class HotWordErrorListener
  implements Response.ErrorListener
{
  final HomepageDataManager dataManager;

  HotWordErrorListener(HomepageDataManager dataManager)
  {
    this.dataManager = dataManager;
  }

  @Override
  public final void onErrorResponse(Request<?> request, VolleyError error)
  {
    this.dataManager.pendingRequests.remove("HotWord");
  }
}
