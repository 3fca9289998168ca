/*
 * Gives an activity's support action bar a solid background in the tourism action bar color, and
 * tints the status bar with the same color resource so the two match.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public final class ActionBarStyler
{
  public static void applyActionBarStyle(BaseActivity activity, ActionBar actionBar)
  {
    actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.tourism_actionbar_bg_color)));
    activity.setStatusBarTintResource(R.color.tourism_actionbar_bg_color);
  }
}
