/*
 * Opens the content URL from the activity's verify info in the in-app HTML screen, passed under
 * the "url" extra.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class ContentUrlClickListener implements View.OnClickListener {
  final AddBankCardActivity activity;
  ContentUrlClickListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(activity, BaseHtmlActivity.class);
    // jsVerifyInfo has to be loaded before this view is tapped, since its getter is called without
    // a null check.
    intent.putExtra("url", activity.jsVerifyInfo.getContentUrl());
    activity.startActivity(intent);
  }
}
