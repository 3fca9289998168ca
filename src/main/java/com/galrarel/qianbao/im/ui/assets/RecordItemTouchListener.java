/*
 * A touch handler for one row of the record list. It paints a pressed background on the row while
 * a finger is down and clears it when the gesture moves or is cancelled. On release it opens
 * RecordDetailActivity for the row's item.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.assets.details.RecordDetailActivity;

final class RecordItemTouchListener
  implements View.OnTouchListener
{
  final MerchantAssetsActivity activity;
  final View itemView;
  final AssetsRecordItem item;

  RecordItemTouchListener(MerchantAssetsActivity activity, View itemView, AssetsRecordItem item)
  {
    this.activity = activity;
    this.itemView = itemView;
    this.item = item;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    NBSEventTrace.onTouchEvent(view, event);
    // cancel or move clears the pressed highlight
    if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_MOVE))
    {
      this.itemView.setBackgroundColor(0);
    }
    else if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Paints the pressed highlight colour.
      this.itemView.setBackgroundColor(-1315861);
    }
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // Clears the highlight and opens the record detail with the account type and
      // the item.
      this.itemView.setBackgroundColor(0);
      Intent intent = new Intent(this.activity, RecordDetailActivity.class);
      intent.putExtra("type", HomeUserInfo.getInstance().getAccountType());
      intent.putExtra("item", this.item);
      this.activity.startActivity(intent);
    }
    // Returning true consumes every event, so the row receives the rest of the gesture and the
    // view's own click handling never runs.
    return true;
  }
}
