/*
 * Opens the ad link from the activity's verify info in any app that handles a view intent for that
 * URI.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdLinkClickListener implements View.OnClickListener {
  final AddBankCardActivity activity;
  AdLinkClickListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Parsing or starting the intent can throw, for example when no app handles the URI; every
    // exception is caught and the tap then does nothing.
    try {
        Uri uri = Uri.parse(activity.jsVerifyInfo.getAdLinks());   
        Intent it = new Intent(Intent.ACTION_VIEW, uri);   
        activity.startActivity(it);
    } catch (Exception e) {
    }
  }
}
