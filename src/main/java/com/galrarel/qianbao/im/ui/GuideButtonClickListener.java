/*
 * Click handler for the guide screen's button. It records the click trace and marks the guide for
 * the activity's type as seen by setting that type's preference flag to false. It then closes the
 * guide with RESULT_OK and the guide animations.
 */
package com.galrarel.qianbao.im.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class GuideButtonClickListener
  implements View.OnClickListener
{
  final GuideActivity activity;

  GuideButtonClickListener(GuideActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    // Mark the guide of the current type as shown
    switch (this.activity.type)
    {
    // Each type owns one preference key, for example type 2 clears "recharge".
    case 1:
      preferences.edit().putBoolean("merchant", false).commit();
      break;
    case 2:
      preferences.edit().putBoolean("recharge", false).commit();
      break;
    case 3:
      preferences.edit().putBoolean("message", false).commit();
      break;
    case 4:
      preferences.edit().putBoolean("baoyue", false).commit();
      break;
    case 6:
      preferences.edit().putBoolean("compass", false).commit();
      break;
    // Type 5 and any other unlisted type write no flag but still close the guide.
    default:
      break;
    }
    // commit writes synchronously, so the flag is saved before the activity finishes.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
  }
}
