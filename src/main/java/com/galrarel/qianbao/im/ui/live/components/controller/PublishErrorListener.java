/*
 * Volley error listener that hands any request failure to Utils.showError for the publish
 * controller's activity. The request argument is ignored.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.utils.Utils;

final class PublishErrorListener implements com.android.volley.Response.ErrorListener {
  final PublishController controller;

  PublishErrorListener(PublishController controller) {
    this.controller = controller;
  }

  @Override public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    Utils.showError(controller.activity, error);
  }
}
