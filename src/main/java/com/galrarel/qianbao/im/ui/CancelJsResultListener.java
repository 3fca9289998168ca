/*
 * Cancels a pending JavaScript dialog result when its dialog button is clicked, so the page's
 * alert or confirm call finishes as dismissed instead of confirmed.
 */
package com.galrarel.qianbao.im.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelJsResultListener
  implements DialogInterface.OnClickListener
{
  final BaseHtmlActivity.CustomWebChromeClient chromeClient;
  final JsResult result;

  CancelJsResultListener(BaseHtmlActivity.CustomWebChromeClient chromeClient, JsResult result)
  {
    this.chromeClient = chromeClient;
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.result.cancel();
  }
}
